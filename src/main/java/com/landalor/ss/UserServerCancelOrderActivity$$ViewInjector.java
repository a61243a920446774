/*
 * Binds the cancelled-order activity's view fields to views in its layout, and later releases
 * them. inject resolves each resource id against source through the ButterKnife finder, casts the
 * found view to the field's widget type and stores it on target, one field after another. reset
 * sets those same twenty-one fields back to null. Every lookup is required, so inject has to run
 * once the layout is in place. The activity's code may use these fields only between inject and
 * reset.
 */
package com.landalor.ss;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.CommonLoadingLayout;

/**
 * Generic in T so the same binder serves UserServerCancelOrderActivity and its subclasses. It
 * writes the package-private fields directly, so it has to stay in the activity's package, and the
 * field names here must match the activity's declarations.
 */
public class UserServerCancelOrderActivity$$ViewInjector<T extends UserServerCancelOrderActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each binding makes two finder calls. findRequiredView looks the id up in source and throws,
     * quoting the description string, when no such view exists. castView then checks the view
     * against the expected class and throws with the same description on a mismatch. Because the
     * bindings run in sequence, the first failure leaves the later fields unassigned.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The description string feeds the error messages, so it need not equal the field name.
        // What must agree with the layout are the id and the cast type, here an ImageView at
        // tvCallBack.
        target.callBackView =
                (ImageView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvCallBack,
                                "field 'mCallBack'"),
                        R.id.tvCallBack, "field 'mCallBack'");
        target.iconView =
                (ImageView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.ivIcon,
                                "field 'mIcon'"),
                        R.id.ivIcon, "field 'mIcon'");
        target.userNameView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvUserName,
                                "field 'mUserName'"),
                        R.id.tvUserName, "field 'mUserName'");
        target.moneyView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvMoney,
                                "field 'mMoney'"),
                        R.id.tvMoney, "field 'mMoney'");
        target.numView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvNum,
                                "field 'mNum'"),
                        R.id.tvNum, "field 'mNum'");
        target.totalMoneyView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvTotalMoney,
                                "field 'mTotalMoney'"),
                        R.id.tvTotalMoney, "field 'mTotalMoney'");
        target.nameView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvName,
                                "field 'mName'"),
                        R.id.tvName, "field 'mName'");
        target.phoneView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvPhone,
                                "field 'mPhone'"),
                        R.id.tvPhone, "field 'mPhone'");
        target.addressView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvAddress,
                                "field 'mAddress'"),
                        R.id.tvAddress, "field 'mAddress'");
        target.timeView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvTime,
                                "field 'mTime'"),
                        R.id.tvTime, "field 'mTime'");
        target.contentView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvContent,
                                "field 'mContent'"),
                        R.id.tvContent, "field 'mContent'");
        // Bound as a LinearLayout although the id reads like a text view, because the cast follows
        // the layout widget. Changing the container type in the layout means changing both this
        // cast and the field.
        target.callPhoneLayout =
                (LinearLayout) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvCallPhone,
                                "field 'mTextCall'"),
                        R.id.tvCallPhone, "field 'mTextCall'");
        target.serverTypeView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvServerType,
                                "field 'mServerType'"),
                        R.id.tvServerType, "field 'mServerType'");
        // rlHead and rlOrderZong below are RelativeLayout containers that the activity uses as
        // click targets. If the container type changes in the layout, these casts must change with
        // it.
        target.headLayout =
                (RelativeLayout) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.rlHead,
                                "field 'mRlHead'"),
                        R.id.rlHead, "field 'mRlHead'");
        // orderStateView and orderStateTimeView receive the return message and the converted
        // pubtime when the activity's data loads.
        target.orderStateView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvOrderState,
                                "field 'tvOrderState'"),
                        R.id.tvOrderState, "field 'tvOrderState'");
        target.orderStateTimeView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvOrderStateTime,
                                "field 'tvOrderStateTime'"),
                        R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
        // Resource ids are case-sensitive, so the lower-case m in tvmerchantAddress has to match
        // the layout exactly.
        target.merchantAddressView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvmerchantAddress,
                                "field 'tvmerchantAddress'"),
                        R.id.tvmerchantAddress, "field 'tvmerchantAddress'");
        target.deOrderView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvDeOrder,
                                "field 'tvDeOrder'"),
                        R.id.tvDeOrder, "field 'tvDeOrder'");
        target.orderTotalLayout =
                (RelativeLayout) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.rlOrderZong,
                                "field 'rlOrderZong'"),
                        R.id.rlOrderZong, "field 'rlOrderZong'");
        target.catNameView =
                (TextView) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.tvCatName,
                                "field 'tvCatName'"),
                        R.id.tvCatName, "field 'tvCatName'");
        // The loading container is a custom CommonLoadingLayout, so the layout must declare that
        // class, or a subclass, at loadingLayout. Otherwise castView throws, and the activity
        // cannot show its load, success and error states.
        target.loadingLayout =
                (CommonLoadingLayout) finder.castView(
                        finder.findRequiredView(
                                source,
                                R.id.loadingLayout,
                                "field 'mLoadingLayout'"),
                        R.id.loadingLayout, "field 'mLoadingLayout'");
    }

    /**
     * Clears every field that inject set, in the same order, so the target stops holding view
     * references. Code that reads these fields afterwards gets null.
     */
    @Override
    public void reset(T target) {
        target.callBackView = null;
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
        target.serverTypeView = null;
        target.headLayout = null;
        target.orderStateView = null;
        target.orderStateTimeView = null;
        target.merchantAddressView = null;
        target.deOrderView = null;
        target.orderTotalLayout = null;
        target.catNameView = null;
        target.loadingLayout = null;
    }
}
