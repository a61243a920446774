/*
 * Binds the fifteen views of the post-task layout to RelaxPostActivity's fields and clears them
 * again. inject looks up each view by its resource id in the given source, casts it to the field's
 * declared type and assigns it. reset sets the same fields back to null. Each lookup uses
 * findRequiredView, so a missing view stops the binding with an error instead of leaving that
 * field null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Generic in T, so any subclass of RelaxPostActivity gets the same bindings through this one
 * injector.
 */
public class RelaxPostActivity$$ViewInjector<T extends RelaxPostActivity> implements ButterKnife.Injector<T> {
    /**
     * Each pair of statements finds the view by id and then casts it to the target field's type.
     * The last string only names the field in the error raised when a view is missing or has the
     * wrong type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
        target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
        view = finder.findRequiredView(source, R.id.etLink, "field 'etLink'");
        target.linkEdit = (EditText) finder.castView(view, R.id.etLink, "field 'etLink'");
        view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
        target.titleEdit = (EditText) finder.castView(view, R.id.etTitle, "field 'etTitle'");
        view = finder.findRequiredView(source, R.id.ivFeng, "field 'ivFeng'");
        target.coverImage = (ImageView) finder.castView(view, R.id.ivFeng, "field 'ivFeng'");
        view = finder.findRequiredView(source, R.id.etTuiGuangMoney, "field 'etTuiGuangMoney'");
        target.promoteMoneyEdit = (EditText) finder.castView(view, R.id.etTuiGuangMoney, "field 'etTuiGuangMoney'");
        view = finder.findRequiredView(source, R.id.etLookMoney, "field 'etLookMoney'");
        target.lookPriceEdit = (EditText) finder.castView(view, R.id.etLookMoney, "field 'etLookMoney'");
        view = finder.findRequiredView(source, R.id.etHighMoney, "field 'etHighMoney'");
        target.topPriceEdit = (EditText) finder.castView(view, R.id.etHighMoney, "field 'etHighMoney'");
        view = finder.findRequiredView(source, R.id.tvOneMoney, "field 'tvOneMoney'");
        // The resource id decides which layout view lands in each field, not the field name. Here
        // the date views are bound from ids whose names differ from startTimeView and endTimeView.
        target.startTimeView = (TextView) finder.castView(view, R.id.tvOneMoney, "field 'tvOneMoney'");
        view = finder.findRequiredView(source, R.id.tvTwoMoney, "field 'tvTwoMoney'");
        target.endTimeView = (TextView) finder.castView(view, R.id.tvTwoMoney, "field 'tvTwoMoney'");
        view = finder.findRequiredView(source, R.id.rlTouDiYu, "field 'rlTouDiYu'");
        target.areaLayout = (RelativeLayout) finder.castView(view, R.id.rlTouDiYu, "field 'rlTouDiYu'");
        view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
        target.areaView = (TextView) finder.castView(view, R.id.tvArea, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.tvXieYi, "field 'tvXieYi'");
        target.agreementView = (TextView) finder.castView(view, R.id.tvXieYi, "field 'tvXieYi'");
        view = finder.findRequiredView(source, R.id.cbCheck, "field 'cbCheck'");
        target.agreeCheck = (CheckBox) finder.castView(view, R.id.cbCheck, "field 'cbCheck'");
        view = finder.findRequiredView(source, R.id.tvTaskDetail, "field 'tvTaskDetail'");
        target.taskDetailView = (TextView) finder.castView(view, R.id.tvTaskDetail, "field 'tvTaskDetail'");
        view = finder.findRequiredView(source, R.id.btPost, "field 'btPost'");
        target.postButton = (Button) finder.castView(view, R.id.btPost, "field 'btPost'");
    }

    /**
     * Nulls exactly the fields that inject assigns. Any field added to inject must also be added
     * here, or the activity keeps a view reference after reset.
     */
    @Override public void reset(T target) {
        target.callBackView = null;
        target.linkEdit = null;
        target.titleEdit = null;
        target.coverImage = null;
        target.promoteMoneyEdit = null;
        target.lookPriceEdit = null;
        target.topPriceEdit = null;
        target.startTimeView = null;
        target.endTimeView = null;
        target.areaLayout = null;
        target.areaView = null;
        target.agreementView = null;
        target.agreeCheck = null;
        target.taskDetailView = null;
        target.postButton = null;
    }
}
