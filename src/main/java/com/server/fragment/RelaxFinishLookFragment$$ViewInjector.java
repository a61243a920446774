/*
 * Looks up fourteen required views by id in the fragment's layout and stores each in its matching
 * field of RelaxFinishLookFragment. Each one is cast to the declared field type: TextView for
 * most, RoundImageView for the image and RecyclerView for the requirement list. reset sets the
 * same fourteen fields back to null, so the fragment holds no views once they are torn down.
 */
package com.server.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.RoundImageView;
import com.landalor.ss.R;

public class RelaxFinishLookFragment$$ViewInjector<T extends com.server.fragment.RelaxFinishLookFragment> implements ButterKnife.Injector<T> {
    /**
     * Each lookup fails with ButterKnife's error if the id is absent, so the layout must contain
     * every one of these ids.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted names such as 'tvState' only label error messages; the value is stored in the
        // field named on the following line, here state.
        view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
        target.state = (TextView) finder.castView(view, R.id.tvState, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.tvStateText, "field 'tvStateText'");
        target.stateText = (TextView) finder.castView(view, R.id.tvStateText, "field 'tvStateText'");
        view = finder.findRequiredView(source, R.id.tvYuMoney, "field 'tvYuMoney'");
        target.yuMoney = (TextView) finder.castView(view, R.id.tvYuMoney, "field 'tvYuMoney'");
        view = finder.findRequiredView(source, R.id.tvLookMoney, "field 'tvLookMoney'");
        target.lookMoney = (TextView) finder.castView(view, R.id.tvLookMoney, "field 'tvLookMoney'");
        view = finder.findRequiredView(source, R.id.tvHighMoney, "field 'tvHighMoney'");
        target.highMoney = (TextView) finder.castView(view, R.id.tvHighMoney, "field 'tvHighMoney'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.title = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvOneMoney, "field 'tvOneMoney'");
        target.oneMoney = (TextView) finder.castView(view, R.id.tvOneMoney, "field 'tvOneMoney'");
        view = finder.findRequiredView(source, R.id.tvTwoMoney, "field 'tvTwoMoney'");
        target.twoMoney = (TextView) finder.castView(view, R.id.tvTwoMoney, "field 'tvTwoMoney'");
        view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
        target.order = (TextView) finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
        view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
        target.createTime = (TextView) finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
        // The view with id ivImg must be a RoundImageView, or the cast fails.
        view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
        target.image = (RoundImageView) finder.castView(view, R.id.ivImg, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
        target.text = (TextView) finder.castView(view, R.id.tvText, "field 'tvText'");
        view = finder.findRequiredView(source, R.id.tvShareText, "field 'tvShareText'");
        target.shareText = (TextView) finder.castView(view, R.id.tvShareText, "field 'tvShareText'");
        // The view with id recyViewText must be a RecyclerView, or the cast fails.
        view = finder.findRequiredView(source, R.id.recyViewText, "field 'recyViewText'");
        target.textList = (RecyclerView) finder.castView(view, R.id.recyViewText, "field 'recyViewText'");
    }

    /**
     * Clears exactly the fields set in inject, one for one.
     */
    @Override public void reset(T target) {
        target.state = null;
        target.stateText = null;
        target.yuMoney = null;
        target.lookMoney = null;
        target.highMoney = null;
        target.title = null;
        target.oneMoney = null;
        target.twoMoney = null;
        target.order = null;
        target.createTime = null;
        target.image = null;
        target.text = null;
        target.shareText = null;
        target.textList = null;
    }
}
