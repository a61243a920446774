/*
 * Binds the seven view fields of an UploadQualityActivity to views found by resource id, and later
 * clears them. inject must run before the activity uses any of these fields. reset drops the
 * references again so that the views are no longer held.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class UploadQualityActivity$$ViewInjector<T extends UploadQualityActivity> implements
        ButterKnife.Injector<T> {

    /**
     * Each lookup uses findRequiredView, so a missing id fails with the quoted field description
     * instead of leaving the field null. castView then checks the found view against the field's
     * declared type, ImageView or Button.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {

        target.callBackView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack,
                "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.fengImageView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivFeng,
                "field 'mFeng'"), R.id.ivFeng, "field 'mFeng'");
        target.cancelButton = (Button) finder.castView(finder.findRequiredView(source, R.id.btnCancel,
                "field 'mBtnCancel'"), R.id.btnCancel, "field 'mBtnCancel'");
        target.uploadButton = (Button) finder.castView(finder.findRequiredView(source, R.id.btnUpload,
                "field 'mBtnUpload'"), R.id.btnUpload, "field 'mBtnUpload'");
        target.ziZhi1ImageView = (ImageView) finder.castView(finder.findRequiredView(source, R.id
                .ivZiZhi1, "field 'mImagView1'"), R.id.ivZiZhi1,
                "field 'mImagView1'");
        target.ziZhi2ImageView = (ImageView) finder.castView(finder.findRequiredView(source, R.id
                .ivZiZhi2, "field 'mImagView2'"), R.id.ivZiZhi2,
                "field 'mImagView2'");
        target.ziZhi3ImageView = (ImageView) finder.castView(finder.findRequiredView(source, R.id
                .ivZiZhi3, "field 'mImagView3'"), R.id.ivZiZhi3,
                "field 'mImagView3'");

    }

    /**
     * Nulls exactly the fields that inject set, so after reset the activity holds none of these
     * view references.
     */
    @Override
    public void reset(T target) {

        target.callBackView = null;
        target.fengImageView = null;
        target.cancelButton = null;
        target.uploadButton = null;
        target.ziZhi1ImageView = null;
        target.ziZhi2ImageView = null;
        target.ziZhi3ImageView = null;
    }
}
