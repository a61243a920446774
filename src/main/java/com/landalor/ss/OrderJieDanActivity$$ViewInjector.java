/*
 * Binds each widget field of the order screen to the view with its layout id, and clears those
 * same fields again. ButterKnife calls inject once the layout is in place, passing a Finder and
 * the source to search, usually the activity. It calls reset when the bindings should be dropped.
 * Both methods cover the same fifteen fields, so a field added to one must be added to the other.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Generic over OrderJieDanActivity and its subclasses. It can assign the fields directly because
 * they are package-private and this class sits in the same package.
 */
public class OrderJieDanActivity$$ViewInjector<T extends OrderJieDanActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries each found view into the following
        // cast.
        View view;
        // findRequiredView throws an IllegalStateException if the id is absent from the layout.
        // The quoted text serves only as the label in that message, so a layout missing any id
        // stops injection there and leaves every later field unset.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'ivBack'");
        // castView reports a view of the wrong widget class as an error carrying the same label,
        // instead of a bare ClassCastException.
        target.ivBack = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tvTextAddressRight, "field 'mPosition'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tvTextAddressRight, "field 'mPosition'");
        view = finder.findRequiredView(source, R.id.tvTextFanWeiRight, "field 'mFanWei'");
        target.tvFanWei = (TextView) finder.castView(view, R.id.tvTextFanWeiRight, "field 'mFanWei'");
        view = finder.findRequiredView(source, R.id.tvTextMoneyRight, "field 'mMoney'");
        target.tvMoney = (TextView) finder.castView(view, R.id.tvTextMoneyRight, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.tvTextOkRight, "field 'isOkTime'");
        target.tvOkTime = (TextView) finder.castView(view, R.id.tvTextOkRight, "field 'isOkTime'");
        view = finder.findRequiredView(source, R.id.tvTextSexRight, "field 'mSex'");
        target.tvSex = (TextView) finder.castView(view, R.id.tvTextSexRight, "field 'mSex'");
        view = finder.findRequiredView(source, R.id.tvTextGenXingRight, "field 'mContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tvTextGenXingRight, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.tvisOk, "field 'misOk'");
        target.tvIsOk = (TextView) finder.castView(view, R.id.tvisOk, "field 'misOk'");
        view = finder.findRequiredView(source, R.id.btnJiuFen, "field 'btnOrder'");
        target.btnJiuFen = (Button) finder.castView(view, R.id.btnJiuFen, "field 'btnOrder'");
        view = finder.findRequiredView(source, R.id.ivPic, "field 'mPic'");
        target.ivPic = (ImageView) finder.castView(view, R.id.ivPic, "field 'mPic'");
        view = finder.findRequiredView(source, R.id.CancelJiufen, "field 'btnCancelJiuFen'");
        target.btnCancelJiuFen = (Button) finder.castView(view, R.id.CancelJiufen, "field 'btnCancelJiuFen'");
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIcon'");
        target.ivIcon = (ImageView) finder.castView(view, R.id.ivIcon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.tvCategory, "field 'mCategory'");
        target.tvCategory = (TextView) finder.castView(view, R.id.tvCategory, "field 'mCategory'");
        view = finder.findRequiredView(source, R.id.tvCategoryChild, "field 'mCategoryChild'");
        target.tvCategoryChild = (TextView) finder.castView(view, R.id.tvCategoryChild, "field 'mCategoryChild'");
    }

    @Override
    public void reset(T target) {
        // Nulling every bound field drops the references to the view tree; any use of these fields
        // after reset fails with a NullPointerException.
        target.ivBack = null;
        target.tvAddress = null;
        target.tvFanWei = null;
        target.tvMoney = null;
        target.tvOkTime = null;
        target.tvSex = null;
        target.tvContent = null;
        target.tvIsOk = null;
        target.btnJiuFen = null;
        target.ivPic = null;
        target.btnCancelJiuFen = null;
        target.ivIcon = null;
        target.tvUserName = null;
        target.tvCategory = null;
        target.tvCategoryChild = null;
    }
}
