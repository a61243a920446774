/*
 * Binds the ten view fields of FreshGoodsSongActivity, including the CountDownProgress widget, to
 * the views with matching ids and clears them again. inject fetches each id from source with the
 * finder, which throws if the view is absent. It then casts the view to the field's type and
 * assigns it. reset nulls the same ten fields. The ids are those of the receiver screen's binder
 * plus countdownProgress, and the inflated layout must contain all of them.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.CountDownProgress;

public class FreshGoodsSongActivity$$ViewInjector<T extends FreshGoodsSongActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.countdownProgress, "field 'countDownProgress'");
        target.countDownProgress = finder.castView(view, R.id.countdownProgress, "field 'countDownProgress'");
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
        view = finder.findRequiredView(source, R.id.tvOrderBianHao, "field 'mTextBianHao'");
        target.orderNumberView = finder.castView(view, R.id.tvOrderBianHao, "field 'mTextBianHao'");
        view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'mTextCreateTime'");
        target.createTimeView = finder.castView(view, R.id.tvCreateTime, "field 'mTextCreateTime'");
        view = finder.findRequiredView(source, R.id.tvPayTime, "field 'mTextpayTime'");
        target.payTimeView = finder.castView(view, R.id.tvPayTime, "field 'mTextpayTime'");
        view = finder.findRequiredView(source, R.id.tvCourierOrder, "field 'mPaoTuiFei'");
        target.courierOrderView = finder.castView(view, R.id.tvCourierOrder, "field 'mPaoTuiFei'");
        view = finder.findRequiredView(source, R.id.tvTotaoMoney, "field 'mTotal'");
        target.totalView = finder.castView(view, R.id.tvTotaoMoney, "field 'mTotal'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'mSongName'");
        target.nameView = finder.castView(view, R.id.tvName, "field 'mSongName'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'");
        target.phoneView = finder.castView(view, R.id.tvPhone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    }

    @Override
    public void reset(T target) {
        target.countDownProgress = null;
        target.recyclerView = null;
        target.orderNumberView = null;
        target.createTimeView = null;
        target.payTimeView = null;
        target.courierOrderView = null;
        target.totalView = null;
        target.nameView = null;
        target.phoneView = null;
        target.callBackView = null;
    }
}
