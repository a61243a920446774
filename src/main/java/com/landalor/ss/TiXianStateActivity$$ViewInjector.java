/*
 * Binds TiXianStateActivity's four view fields by id through ButterKnife's Finder and clears them
 * in reset.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TiXianStateActivity$$ViewInjector<T extends TiXianStateActivity> implements ButterKnife.Injector<T> {
    /**
     * Each required lookup fails if the id is missing or the view is not the field's type. The
     * quoted string only names the field in that error.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.callBackButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.timeText = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.moneyText = (TextView) finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish'");
    target.finishButton = (Button) finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    }

    /**
     * Nulls the four fields so the activity stops holding references to its views.
     */
    @Override
    public void reset(T target) {
    target.callBackButton = null;
    target.timeText = null;
    target.moneyText = null;
    target.finishButton = null;
    }
}
