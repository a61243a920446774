/*
 * Binds the thirteen annotated view fields of a MerchantActivity to views found in a source, and
 * clears them again. inject looks up each view id through the ButterKnife Finder and casts the
 * view to the field's declared type. reset sets the same thirteen fields back to null. Every field
 * inject assigns is also cleared by reset, so the two lists have to change together.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The class is generic over T, so one injector serves MerchantActivity and any subclass. It writes
 * the target's package-visible fields directly, which is why those fields in MerchantActivity
 * cannot be private.
 */
public class MerchantActivity$$ViewInjector<T extends com.landalor.ss.MerchantActivity> implements ButterKnife.Injector<T> {
    /**
     * The single view local is reused for every lookup. Each pair of calls first finds a required
     * view by id and then casts it, and the quoted string is only the description the Finder
     * reports when a view is absent or of the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mBack'");
        target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.llPhoneNumber, "field 'mPhone'");
        target.phoneLayout = (RelativeLayout) finder.castView(view, R.id.llPhoneNumber, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.llNickName, "field 'mNickName'");
        target.nickNameLayout = (RelativeLayout) finder.castView(view, R.id.llNickName, "field 'mNickName'");
        view = finder.findRequiredView(source, R.id.llIcon, "field 'mIcon'");
        target.iconLayout = (RelativeLayout) finder.castView(view, R.id.llIcon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.tvAliPayNumber, "field 'mZfb'");
        target.aliPayText = (TextView) finder.castView(view, R.id.tvAliPayNumber, "field 'mZfb'");
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'mNickname'");
        target.nickNameText = (TextView) finder.castView(view, R.id.tvNumber, "field 'mNickname'");
        view = finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'cellPhone'");
        target.phoneText = (TextView) finder.castView(view, R.id.tvPhoneNumber, "field 'cellPhone'");
        // civIcon has to be a CircleImageView in the layout, not just any ImageView, or the cast
        // check fails.
        view = finder.findRequiredView(source, R.id.civIcon, "field 'mTouXiang'");
        target.iconImage = (CircleImageView) finder.castView(view, R.id.civIcon, "field 'mTouXiang'");
        view = finder.findRequiredView(source, R.id.llAliPay, "field 'mllAliPay'");
        target.aliPayLayout = (RelativeLayout) finder.castView(view, R.id.llAliPay, "field 'mllAliPay'");
        view = finder.findRequiredView(source, R.id.rlModifyPwd, "field 'mRlPwd'");
        target.modifyPwdLayout = (RelativeLayout) finder.castView(view, R.id.rlModifyPwd, "field 'mRlPwd'");
        view = finder.findRequiredView(source, R.id.rlAddress, "field 'mRlAddress'");
        target.addressLayout = (RelativeLayout) finder.castView(view, R.id.rlAddress, "field 'mRlAddress'");
        view = finder.findRequiredView(source, R.id.llWeiXin, "field 'mRlWeiXinBind'");
        target.weiXinLayout = (RelativeLayout) finder.castView(view, R.id.llWeiXin, "field 'mRlWeiXinBind'");
        view = finder.findRequiredView(source, R.id.tvWeiXinName, "field 'mTextWeiXinName'");
        target.weiXinText = (TextView) finder.castView(view, R.id.tvWeiXinName, "field 'mTextWeiXinName'");
    }

    /**
     * Drops every reference that inject set, so the target no longer holds its views. After this
     * call, any later use of those fields by the click handlers or the broadcast receiver would
     * meet null.
     */
    @Override public void reset(T target) {
        target.callBackView = null;
        target.phoneLayout = null;
        target.nickNameLayout = null;
        target.iconLayout = null;
        target.aliPayText = null;
        target.nickNameText = null;
        target.phoneText = null;
        target.iconImage = null;
        target.aliPayLayout = null;
        target.modifyPwdLayout = null;
        target.addressLayout = null;
        target.weiXinLayout = null;
        target.weiXinText = null;
    }
}
