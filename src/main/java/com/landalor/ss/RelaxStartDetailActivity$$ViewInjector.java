/*
 * Binds the fifteen views of RelaxStartDetailActivity. inject finds each required id in source,
 * casts the view to the field's type and assigns it on the target. reset sets the same fifteen
 * fields back to null.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.RoundImageView;

public class RelaxStartDetailActivity$$ViewInjector<T extends RelaxStartDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for every lookup; the description passed with each call is
        // the label ButterKnife puts in its exception when the id is absent or the view has the
        // wrong type.
        View view;
        // Each lookup throws if its id is missing, so all fifteen views must exist in the layout
        // being injected.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
        target.backView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
        view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
        target.stateText = (TextView) finder.castView(view, R.id.tvState, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.tvStateText, "field 'tvStateText'");
        target.stateDescText = (TextView) finder.castView(view, R.id.tvStateText, "field 'tvStateText'");
        view = finder.findRequiredView(source, R.id.tvYuMoney, "field 'tvYuMoney'");
        target.yuMoneyText = (TextView) finder.castView(view, R.id.tvYuMoney, "field 'tvYuMoney'");
        view = finder.findRequiredView(source, R.id.tvLookMoney, "field 'tvLookMoney'");
        target.lookMoneyText = (TextView) finder.castView(view, R.id.tvLookMoney, "field 'tvLookMoney'");
        view = finder.findRequiredView(source, R.id.tvHighMoney, "field 'tvHighMoney'");
        target.highMoneyText = (TextView) finder.castView(view, R.id.tvHighMoney, "field 'tvHighMoney'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.titleText = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvOneMoney, "field 'tvOneMoney'");
        target.oneMoneyText = (TextView) finder.castView(view, R.id.tvOneMoney, "field 'tvOneMoney'");
        view = finder.findRequiredView(source, R.id.tvTwoMoney, "field 'tvTwoMoney'");
        target.twoMoneyText = (TextView) finder.castView(view, R.id.tvTwoMoney, "field 'tvTwoMoney'");
        view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
        target.orderText = (TextView) finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
        view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
        target.createTimeText = (TextView) finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
        // The image view is cast to RoundImageView, so the layout must declare that class for this
        // id.
        view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
        target.productImage = (RoundImageView) finder.castView(view, R.id.ivImg, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
        target.contentText = (TextView) finder.castView(view, R.id.tvText, "field 'tvText'");
        view = finder.findRequiredView(source, R.id.tvShareText, "field 'tvShareText'");
        target.shareText = (TextView) finder.castView(view, R.id.tvShareText, "field 'tvShareText'");
        // The list is cast to the plain RecyclerView class, not a custom subclass.
        view = finder.findRequiredView(source, R.id.recyViewText, "field 'recyViewText'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyViewText, "field 'recyViewText'");
    }

    /**
     * Clears every field that inject set, in the same order, so the target keeps no view
     * references after unbinding; a view added to inject needs a matching line here.
     */
    @Override
    public void reset(T target) {
        target.backView = null;
        target.stateText = null;
        target.stateDescText = null;
        target.yuMoneyText = null;
        target.lookMoneyText = null;
        target.highMoneyText = null;
        target.titleText = null;
        target.oneMoneyText = null;
        target.twoMoneyText = null;
        target.orderText = null;
        target.createTimeText = null;
        target.productImage = null;
        target.contentText = null;
        target.shareText = null;
        target.recyclerView = null;
    }
}
