/*
 * Binds the ten views of the dissension detail layout to the activity's fields. inject finds each
 * required view by id on the given source and casts it to the field's declared type: two
 * ImageViews, seven TextViews and one Button. reset sets every one of those fields back to null so
 * the activity keeps no view references once unbound.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DissensionDetailActivity$$ViewInjector<T extends DissensionDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for each lookup. Each pair of calls finds the view and then
        // casts it, and the quoted description names the field in the error ButterKnife raises if
        // the view is missing or has another type.
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBack = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.tvTextAddressRight, "field 'mPosition'");
        target.positionText = (TextView) finder.castView(view, R.id.tvTextAddressRight, "field 'mPosition'");
        view = finder.findRequiredView(source, R.id.tvTextFanWeiRight, "field 'mFanWei'");
        target.fanWeiText = (TextView) finder.castView(view, R.id.tvTextFanWeiRight, "field 'mFanWei'");
        view = finder.findRequiredView(source, R.id.tvTextMoneyRight, "field 'mMoney'");
        target.moneyText = (TextView) finder.castView(view, R.id.tvTextMoneyRight, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.tvTextOkRight, "field 'isOkTime'");
        target.okTimeText = (TextView) finder.castView(view, R.id.tvTextOkRight, "field 'isOkTime'");
        view = finder.findRequiredView(source, R.id.tvTextSexRight, "field 'mSex'");
        target.sexText = (TextView) finder.castView(view, R.id.tvTextSexRight, "field 'mSex'");
        view = finder.findRequiredView(source, R.id.tvTextGenXingRight, "field 'mContent'");
        target.contentText = (TextView) finder.castView(view, R.id.tvTextGenXingRight, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.tvisOk1, "field 'misOk'");
        target.isOkText = (TextView) finder.castView(view, R.id.tvisOk1, "field 'misOk'");
        view = finder.findRequiredView(source, R.id.ivPic, "field 'mPhotoss'");
        target.photoView = (ImageView) finder.castView(view, R.id.ivPic, "field 'mPhotoss'");
        view = finder.findRequiredView(source, R.id.btnModify, "field 'btnDissen'");
        target.modifyButton = (Button) finder.castView(view, R.id.btnModify, "field 'btnDissen'");
    }

    @Override
    public void reset(T target) {
        // Must null the same ten fields that inject sets, so a new binding needs a line in both
        // methods.
        target.callBack = null;
        target.positionText = null;
        target.fanWeiText = null;
        target.moneyText = null;
        target.okTimeText = null;
        target.sexText = null;
        target.contentText = null;
        target.isOkText = null;
        target.photoView = null;
        target.modifyButton = null;
    }
}
