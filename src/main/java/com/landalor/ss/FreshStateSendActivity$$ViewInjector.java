/*
 * Binds the nine views of the fresh-order detail screen from the inflated layout into the
 * activity's fields, and clears them on reset. The nine views are a countdown widget, the goods
 * RecyclerView, five TextViews, an ImageView and a Button. Every lookup is required, so a missing
 * id stops injection with an error naming the quoted field description.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.CountDownProgress;

public class FreshStateSendActivity$$ViewInjector<T extends FreshStateSendActivity> implements ButterKnife.Injector<T> {
    /**
     * castView takes its target type from the field being assigned, so tvCallBack is cast to
     * ImageView and btnTuiKuang to Button. A widget of another class under either id fails here
     * rather than at first use.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.countdownProgress, "field 'countDownProgress'");
        target.countDownProgress = finder.castView(view, R.id.countdownProgress, "field 'countDownProgress'");
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.goodsList = finder.castView(view, R.id.recyView, "field 'mRecyView'");
        view = finder.findRequiredView(source, R.id.tvOrderBianHao, "field 'mTextBianHao'");
        target.orderNumberView = finder.castView(view, R.id.tvOrderBianHao, "field 'mTextBianHao'");
        view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'mTextCreateTime'");
        target.createTimeView = finder.castView(view, R.id.tvCreateTime, "field 'mTextCreateTime'");
        view = finder.findRequiredView(source, R.id.tvPayTime, "field 'mTextpayTime'");
        target.payTimeView = finder.castView(view, R.id.tvPayTime, "field 'mTextpayTime'");
        view = finder.findRequiredView(source, R.id.tvCourierOrder, "field 'mPaoTuiFei'");
        target.courierFeeView = finder.castView(view, R.id.tvCourierOrder, "field 'mPaoTuiFei'");
        view = finder.findRequiredView(source, R.id.tvTotaoMoney, "field 'mTotal'");
        target.totalView = finder.castView(view, R.id.tvTotaoMoney, "field 'mTotal'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.btnTuiKuang, "field 'mBtnTuiKuang'");
        target.refundButton = finder.castView(view, R.id.btnTuiKuang, "field 'mBtnTuiKuang'");
    }

    /**
     * Drops all nine references set in inject, so the activity holds none of the views after
     * reset.
     */
    @Override public void reset(T target) {
        target.countDownProgress = null;
        target.goodsList = null;
        target.orderNumberView = null;
        target.createTimeView = null;
        target.payTimeView = null;
        target.courierFeeView = null;
        target.totalView = null;
        target.callBackView = null;
        target.refundButton = null;
    }
}
