/*
 * Binds OrderUserDetailPingJiaActivity's layout views to its fields and clears them again, acting
 * as its ButterKnife injector. inject looks up each view by resource id in the given source, casts
 * it to the field's declared type and stores it on the target. reset sets the same fields back to
 * null. inject has to run after the layout exists, because every lookup is required and the
 * activity's listeners and Handler read these fields afterwards.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.CommonLoadingLayout;

/**
 * The bound T extends the activity, so this class, which sits in the same package, can write the
 * activity's package-private view fields directly without reflection.
 */
public class OrderUserDetailPingJiaActivity$$ViewInjector<T extends  OrderUserDetailPingJiaActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The first argument to castView is already the found view. The id and description are
        // passed again only so that a failed cast can be reported with the same details.
        target.callBack = (ImageView)finder.castView(finder.findRequiredView(source,R.id.tvCallBack,"field \'mCallBack\'"),R.id.tvCallBack,"field \'mCallBack\'");
        target.icon = (ImageView)finder.castView(finder.findRequiredView(source,R.id.ivIcon,"field \'mIcon\'"), R.id.ivIcon, "field \'mIcon\'");
        target.userName = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvUserName,"field \'mUserName\'"),R.id.tvUserName,"field \'mUserName\'");
        target.money = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvMoney,"field \'mMoney\'"),R.id.tvMoney,"field \'mMoney\'");
        target.num = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvNum,"field \'mNum\'"),R.id.tvNum,"field \'mNum\'");
        target.totalMoney = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvTotalMoney,"field \'mTotalMoney\'"),R.id.tvTotalMoney,"field \'mTotalMoney\'");
        target.name = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvName,"field \'mName\'"),R.id.tvName,"field \'mName\'");
        target.phone = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvPhone,"field \'mPhone\'"),R.id.tvPhone,"field \'mPhone\'");
        target.address = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvAddress,"field \'mAddress\'"),R.id.tvAddress,"field \'mAddress\'");
        target.time = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvTime,"field \'mTime\'"),R.id.tvTime,"field \'mTime\'");
        target.content = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvContent,"field \'mContent\'"),R.id.tvContent,"field \'mContent\'");
        target.callPhone = (LinearLayout)finder.castView(finder.findRequiredView(source,R.id.tvCallPhone,"field \'mTextCall\'"),R.id.tvCallPhone,"field \'mTextCall\'");
        target.pingJiaButton = (Button)finder.castView(finder.findRequiredView(source,R.id.btnPingJia,"field \'mbtnPingJia\'"),R.id.btnPingJia,"field \'mbtnPingJia\'");
        target.headLayout = (RelativeLayout)finder.castView(finder.findRequiredView(source,R.id.rlHead,"field \'mRlHead\'"),R.id.rlHead,"field \'mRlHead\'");
        target.serverType = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvServerType, "field \'mServerType\'"), R.id.tvServerType, "field \'mServerType\'");
        target.orderState = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvOrderState, "field \'tvOrderState\'"), R.id.tvOrderState, "field \'tvOrderState\'");
        target.orderStateTime = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvOrderStateTime, "field \'tvOrderStateTime\'"), R.id.tvOrderStateTime, "field \'tvOrderStateTime\'");
        target.merchantAddress = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvmerchantAddress, "field \'tvmerchantAddress\'"), R.id.tvmerchantAddress, "field \'tvmerchantAddress\'");
        target.deOrder = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvDeOrder, "field \'tvDeOrder\'"), R.id.tvDeOrder, "field \'tvDeOrder\'");
        target.orderTotalLayout = (RelativeLayout)finder.castView(finder.findRequiredView(source,R.id.rlOrderZong, "field \'rlOrderZong\'"), R.id.rlOrderZong, "field \'rlOrderZong\'");
        target.catName = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvCatName, "field \'tvCatName\'"), R.id.tvCatName, "field \'tvCatName\'");
        // chajiaLine is declared as a plain View, so the found view is stored without castView.
        // The same holds for dashangLine below.
        target.chajiaLine = finder.findRequiredView(source,R.id.chajiaLine,  "field \'chajiaLine\'");
        target.chajiaTextLayout = (RelativeLayout)finder.castView(finder.findRequiredView(source,R.id.rlChaJiaText, "field \'rlChaJiaText\'"), R.id.rlChaJiaText, "field \'rlChaJiaText\'");
        target.chajiaText = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvChaJia, "field \'tvChaJia\'"), R.id.tvChaJia, "field \'tvChaJia\'");
        target.dashangLine = finder.findRequiredView(source,R.id.dashangLine, "field \'dashangLine\'");
        target.dashangLayout = (RelativeLayout)finder.castView(finder.findRequiredView(source,R.id.rlDashang, "field \'rlDashang\'"), R.id.rlDashang, "field \'rlDashang\'");
        target.dashangText = (TextView)finder.castView(finder.findRequiredView(source,R.id.tvDaShang, "field \'tvDaShang\'"), R.id.tvDaShang, "field \'tvDaShang\'");
        target.chajiaButton = (Button)finder.castView(finder.findRequiredView(source,R.id.btnChaJia, "field \'mBtnChajia\'"), R.id.btnChaJia, "field \'mBtnChajia\'");
        target.touSuLayout = (LinearLayout)finder.castView(finder.findRequiredView(source,R.id.llTouSu, "field \'mLLTouSu\'"), R.id.llTouSu, "field \'mLLTouSu\'");
        target.dashangButton = (Button)finder.castView(finder.findRequiredView(source,R.id.btnDaShang, "field \'btnDaShang\'"), R.id.btnDaShang, "field \'btnDaShang\'");
        // loadingLayout is the custom loading widget whose load, loadSuccess and loadError calls
        // drive the activity's loading, content and error states.
        target.loadingLayout = (CommonLoadingLayout)finder.castView(finder.findRequiredView(source,R.id.loadingLayout, "field \'mLoadingLayout\'"), R.id.loadingLayout, "field \'mLoadingLayout\'");
    }

    @Override
    public void reset(T target) {
        target.callBack = null;
        target.icon = null;
        target.userName = null;
        target.money = null;
        target.num = null;
        target.totalMoney = null;
        target.name = null;
        target.phone = null;
        target.address = null;
        target.time = null;
        target.content = null;
        target.callPhone = null;
        target.pingJiaButton = null;
        target.headLayout = null;
        target.serverType = null;
        target.orderState = null;
        target.orderStateTime = null;
        target.merchantAddress = null;
        target.deOrder = null;
        target.orderTotalLayout = null;
        target.catName = null;
        target.chajiaLine = null;
        target.chajiaTextLayout = null;
        target.chajiaText = null;
        target.dashangLine = null;
        target.dashangLayout = null;
        target.dashangText = null;
        target.chajiaButton = null;
        target.touSuLayout = null;
        target.dashangButton = null;
        target.loadingLayout = null;
    }
}
