/*
 * Copies thirteen views out of the UserInformationActivity layout into that activity's fields and
 * later clears them again. It follows ButterKnife's Injector contract: inject fills the fields,
 * then reset releases them. Each lookup goes through the Finder, so the same code works for
 * whatever source object the caller passes. A missing id fails at inject time rather than showing
 * up later as a null field.
 */
package com.landalor.ss;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over the activity type, so subclasses of UserInformationActivity reuse the same
 * bindings; it touches only package-visible fields of the target.
 */
public class UserInformationActivity$$ViewInjector<T extends com.landalor.ss.UserInformationActivity> implements ButterKnife.Injector<T> {


    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each line finds the view by id, failing with the quoted label if it is absent, then
        // casts it to the field's type; the quoted labels are only text for that error and differ
        // from the field names they bind.
        target.backView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mBack'"), R.id.tvCallBack, "field 'mBack'");
        target.phoneLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.llPhoneNumber, "field 'mPhone'"), R.id.llPhoneNumber, "field 'mPhone'");
        target.nickNameLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.llNickName, "field 'mNickName'"), R.id.llNickName, "field 'mNickName'");
        target.iconLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.llIcon, "field 'mIcon'"), R.id.llIcon, "field 'mIcon'");
        target.aliPayNumberText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvAliPayNumber, "field 'mZfb'"), R.id.tvAliPayNumber, "field 'mZfb'");
        // The nickname text field is bound to the tvNumber id.
        target.nickNameText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvNumber, "field 'mNickname'"), R.id.tvNumber, "field 'mNickname'");
        target.phoneNumberText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'cellPhone'"), R.id.tvPhoneNumber, "field 'cellPhone'");
        target.aliPayLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.llAliPay, "field 'mAliPay'"), R.id.llAliPay, "field 'mAliPay'");
        target.avatarImage = (CircleImageView) finder.castView(finder.findRequiredView(source, R.id.civIcon, "field 'mTouXiang'"), R.id.civIcon, "field 'mTouXiang'");
        target.modifyPwdLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlModifyPwd, "field 'mRlPwd'"), R.id.rlModifyPwd, "field 'mRlPwd'");
        target.addressLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlAddress, "field 'mRlAddress'"), R.id.rlAddress, "field 'mRlAddress'");
        target.weiXinLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.llWeiXin, "field 'mRlWeiXinBind'"), R.id.llWeiXin, "field 'mRlWeiXinBind'");
        target.weiXinNameText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvWeiXinName, "field 'mTextWeiXinName'"), R.id.tvWeiXinName, "field 'mTextWeiXinName'");
    }


    @Override
    public void reset(T target) {
        // Nulls every field that inject set, so the activity stops referencing its views; this
        // list must mirror inject field for field.
        target.backView = null;
        target.phoneLayout = null;
        target.nickNameLayout = null;
        target.iconLayout = null;
        target.aliPayNumberText = null;
        target.nickNameText = null;
        target.phoneNumberText = null;
        target.aliPayLayout = null;
        target.avatarImage = null;
        target.modifyPwdLayout = null;
        target.addressLayout = null;
        target.weiXinLayout = null;
        target.weiXinNameText = null;
    }
}
