/*
 * Copies each of the six views the order-success screen needs from the inflated layout into the
 * activity's fields, and nulls them again on reset. Each lookup uses findRequiredView, so a layout
 * lacking one of these ids stops injection with an error instead of leaving a null field.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.CountDownProgress;

public class FreshOrderSuccessActivity$$ViewInjector<T extends FreshOrderSuccessActivity> implements ButterKnife.Injector<T> {
    /**
     * The view variable is reused for every lookup; castView then casts it to the type of the
     * field it is assigned to. The quoted field names only label the error messages.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.countdownProgress, "field 'countDownProgress'");
        target.countDownProgress = finder.castView(view, R.id.countdownProgress, "field 'countDownProgress'");
        view = finder.findRequiredView(source, R.id.tvFinish, "field 'mFinish'");
        target.finishButton = finder.castView(view, R.id.tvFinish, "field 'mFinish'");
        view = finder.findRequiredView(source, R.id.recyViewItem, "field 'mRecyView'");
        target.goodsList = finder.castView(view, R.id.recyViewItem, "field 'mRecyView'");
        view = finder.findRequiredView(source, R.id.tvOrderBianHao, "field 'mBianHao'");
        target.orderNumberView = finder.castView(view, R.id.tvOrderBianHao, "field 'mBianHao'");
        view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'mCreateTime'");
        target.createTimeView = finder.castView(view, R.id.tvCreateTime, "field 'mCreateTime'");
        view = finder.findRequiredView(source, R.id.tvPayTime, "field 'mPayTime'");
        target.payTimeView = finder.castView(view, R.id.tvPayTime, "field 'mPayTime'");
    }

    /**
     * Clears all six fields set in inject, so the activity no longer holds the views.
     */
    @Override public void reset(T target) {
        target.countDownProgress = null;
        target.finishButton = null;
        target.goodsList = null;
        target.orderNumberView = null;
        target.createTimeView = null;
        target.payTimeView = null;
    }
}
