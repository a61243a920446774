/*
 * Binds every view field of the order detail activity to its layout view by resource id, and
 * clears those fields again. inject looks up each id in the given source through the ButterKnife
 * Finder, casts the view to the field's declared widget type and stores it on the target. reset
 * sets the same fields back to null. inject has to run before the activity reads any of these
 * fields, because its setup code and message handler use them directly without null checks.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.RoundImageView;
import com.server.widget.StarLinearLayout;

/**
 * Bounding T by the activity type lets the one injector serve the activity or any subclass, since
 * it only writes fields declared on MerchantOrderPingjiaFinishActivity.
 */
public class MerchantOrderPingjiaFinishActivity$$ViewInjector<T extends MerchantOrderPingjiaFinishActivity> implements ButterKnife.Injector<T> {
    /**
     * Each binding is a lookup followed by a cast. A required id missing from source makes
     * findRequiredView throw, and a view of another class makes castView throw, so injection stops
     * at the first bad binding and later fields stay unset.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for all lookups; it only carries each found view to the cast on
        // the next line.
        View view;
        // The quoted description is only used in failure messages. It may differ from the real
        // field name, as here, where it says mCallBack and the field is backButton.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.backButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIcon'");
        target.iconView = (ImageView) finder.castView(view, R.id.ivIcon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'");
        target.userNameView = (TextView) finder.castView(view, R.id.tvUserName, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
        target.moneyView = (TextView) finder.castView(view, R.id.tvMoney, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.tvNum, "field 'mNum'");
        target.numView = (TextView) finder.castView(view, R.id.tvNum, "field 'mNum'");
        view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'mTotalMoney'");
        target.totalMoneyView = (TextView) finder.castView(view, R.id.tvTotalMoney, "field 'mTotalMoney'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'mName'");
        target.nameView = (TextView) finder.castView(view, R.id.tvName, "field 'mName'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'");
        target.phoneView = (TextView) finder.castView(view, R.id.tvPhone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
        target.addressView = (TextView) finder.castView(view, R.id.tvAddress, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'mTime'");
        target.timeView = (TextView) finder.castView(view, R.id.tvTime, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'mContent'");
        target.contentView = (TextView) finder.castView(view, R.id.tvContent, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.tvCallPhone, "field 'mTextCall'");
        // The view with id tvCallPhone is cast to LinearLayout, so the layout element must be a
        // LinearLayout or a subclass, whatever its id suggests.
        target.callPhoneLayout = (LinearLayout) finder.castView(view, R.id.tvCallPhone, "field 'mTextCall'");
        view = finder.findRequiredView(source, R.id.tvServrType, "field 'mServerType'");
        target.serviceTypeView = (TextView) finder.castView(view, R.id.tvServrType, "field 'mServerType'");
        view = finder.findRequiredView(source, R.id.rlClick, "field 'rlClick'");
        target.clickLayout = (RelativeLayout) finder.castView(view, R.id.rlClick, "field 'rlClick'");
        view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
        target.orderStateView = (TextView) finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
        view = finder.findRequiredView(source, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
        target.orderStateTimeView = (TextView) finder.castView(view, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
        view = finder.findRequiredView(source, R.id.tvDe_Order, "field 'tvDe_Order'");
        target.deOrderView = (TextView) finder.castView(view, R.id.tvDe_Order, "field 'tvDe_Order'");
        view = finder.findRequiredView(source, R.id.tvBChaJia, "field 'tvBChaJia'");
        target.addPriceView = (TextView) finder.castView(view, R.id.tvBChaJia, "field 'tvBChaJia'");
        view = finder.findRequiredView(source, R.id.rlChaJia, "field 'rlChaJia'");
        target.addPriceLayout = (RelativeLayout) finder.castView(view, R.id.rlChaJia, "field 'rlChaJia'");
        view = finder.findRequiredView(source, R.id.rlPingJia, "field 'mRlPingJia'");
        target.discussLayout = (RelativeLayout) finder.castView(view, R.id.rlPingJia, "field 'mRlPingJia'");
        // The activity calls setScore on this field, so the layout element must really be the
        // custom StarLinearLayout.
        view = finder.findRequiredView(source, R.id.slArriveStar, "field 'starLinearLayout'");
        target.arriveStarView = (StarLinearLayout) finder.castView(view, R.id.slArriveStar, "field 'starLinearLayout'");
        view = finder.findRequiredView(source, R.id.tvContentDis, "field 'mDisContent'");
        target.discussContentView = (TextView) finder.castView(view, R.id.tvContentDis, "field 'mDisContent'");
        view = finder.findRequiredView(source, R.id.ivDisHead, "field 'mDisImage'");
        // The activity loads the reviewer's avatar into this RoundImageView with Glide, so the
        // layout must declare that custom class.
        target.discussHeadView = (RoundImageView) finder.castView(view, R.id.ivDisHead, "field 'mDisImage'");
        view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
        target.nickNameView = (TextView) finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
        // Bound as a RecyclerView because the activity gives it a GridLayoutManager and an adapter
        // for the review images.
        view = finder.findRequiredView(source, R.id.gvImages, "field 'gvImages'");
        target.imageGridView = (RecyclerView) finder.castView(view, R.id.gvImages, "field 'gvImages'");
    }

    /**
     * Clears the same 25 fields that inject assigns, in the same order, so the activity no longer
     * holds its views. Any field added to inject needs a matching line here.
     */
    @Override
    public void reset(T target) {
        target.backButton = null;
        target.iconView = null;
        target.userNameView = null;
        target.moneyView = null;
        target.numView = null;
        target.totalMoneyView = null;
        target.nameView = null;
        target.phoneView = null;
        target.addressView = null;
        target.timeView = null;
        target.contentView = null;
        target.callPhoneLayout = null;
        target.serviceTypeView = null;
        target.clickLayout = null;
        target.orderStateView = null;
        target.orderStateTimeView = null;
        target.deOrderView = null;
        target.addPriceView = null;
        target.addPriceLayout = null;
        target.discussLayout = null;
        target.arriveStarView = null;
        target.discussContentView = null;
        target.discussHeadView = null;
        target.nickNameView = null;
        target.imageGridView = null;
    }
}
