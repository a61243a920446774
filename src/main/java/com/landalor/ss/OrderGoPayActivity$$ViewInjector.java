/*
 * Binds seventeen views of an OrderGoPayActivity's layout to its fields and clears them again.
 * Each pair of lines looks the id up with findRequiredView, which throws if the view is absent,
 * and castView then converts it to the declared field type. The same call therefore yields an
 * AnimShopButton, TextViews, RelativeLayouts, ImageViews and a Button. Bindings run in order, so a
 * missing id stops injection with the earlier fields already set.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcxtzhang.lib.AnimShopButton;

/**
 * T is bounded by OrderGoPayActivity, so the injector writes the fields directly on that class or
 * a subclass.
 */
public class OrderGoPayActivity$$ViewInjector<T extends OrderGoPayActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each found view is only needed until its
        // cast.
        View view;
        view = finder.findRequiredView(source, R.id.animButton, "field 'animShopButton'");
        target.animButton = finder.castView(view, R.id.animButton, "field 'animShopButton'");
        view = finder.findRequiredView(source, R.id.tvTextProject, "field 'mTextName'");
        target.projectText = finder.castView(view, R.id.tvTextProject, "field 'mTextName'");
        view = finder.findRequiredView(source, R.id.tvNowMoney, "field 'mMoney'");
        target.nowMoneyText = finder.castView(view, R.id.tvNowMoney, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.tvBottomMoney, "field 'mBottmMoney'");
        target.bottomMoneyText = finder.castView(view, R.id.tvBottomMoney, "field 'mBottmMoney'");
        view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
        target.headImage = finder.castView(view, R.id.ivHead, "field 'mHead'");
        // tvCallBack is the same id the OrderActivity injector binds. The lookup is scoped to this
        // source, so each screen gets its own back button.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.backButton = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        // Clickable rows and the TextViews inside them are bound separately: the activity attaches
        // listeners to the layouts and writes text into the views.
        view = finder.findRequiredView(source, R.id.rlLianXiInfo, "field 'mRlLianXi'");
        target.lianXiInfoLayout = finder.castView(view, R.id.rlLianXiInfo, "field 'mRlLianXi'");
        view = finder.findRequiredView(source, R.id.tvLianXi, "field 'mLianXi'");
        target.lianXiText = finder.castView(view, R.id.tvLianXi, "field 'mLianXi'");
        view = finder.findRequiredView(source, R.id.rlServerPos, "field 'mRlServerPos'");
        target.serverPosLayout = finder.castView(view, R.id.rlServerPos, "field 'mRlServerPos'");
        view = finder.findRequiredView(source, R.id.tvServerPos, "field 'mTextPos'");
        target.serverPosText = finder.castView(view, R.id.tvServerPos, "field 'mTextPos'");
        view = finder.findRequiredView(source, R.id.tvServerType, "field 'mSertverType'");
        target.serverTypeText = finder.castView(view, R.id.tvServerType, "field 'mSertverType'");
        view = finder.findRequiredView(source, R.id.rlServerType, "field 'mRlServerType'");
        target.serverTypeLayout = finder.castView(view, R.id.rlServerType, "field 'mRlServerType'");
        view = finder.findRequiredView(source, R.id.rlServerTime, "field 'mRlTime'");
        target.serverTimeLayout = finder.castView(view, R.id.rlServerTime, "field 'mRlTime'");
        view = finder.findRequiredView(source, R.id.tvServerTime, "field 'mTextTime'");
        target.serverTimeText = finder.castView(view, R.id.tvServerTime, "field 'mTextTime'");
        view = finder.findRequiredView(source, R.id.rlXuQiuDetail, "field 'mXuQiuMIng'");
        target.xuQiuDetailLayout = finder.castView(view, R.id.rlXuQiuDetail, "field 'mXuQiuMIng'");
        view = finder.findRequiredView(source, R.id.tvServerText, "field 'mXiuQiuText'");
        target.serverText = finder.castView(view, R.id.tvServerText, "field 'mXiuQiuText'");
        // The pay button is bound last; its click handler reads several of the text fields bound
        // above.
        view = finder.findRequiredView(source, R.id.btnPay, "field 'mBtnPay'");
        target.payButton = finder.castView(view, R.id.btnPay, "field 'mBtnPay'");
    }

    /**
     * Nulls all seventeen fields set in inject, so the activity holds no view references after
     * reset.
     */
    @Override public void reset(T target) {
        target.animButton = null;
        target.projectText = null;
        target.nowMoneyText = null;
        target.bottomMoneyText = null;
        target.headImage = null;
        target.backButton = null;
        target.lianXiInfoLayout = null;
        target.lianXiText = null;
        target.serverPosLayout = null;
        target.serverPosText = null;
        target.serverTypeText = null;
        target.serverTypeLayout = null;
        target.serverTimeLayout = null;
        target.serverTimeText = null;
        target.xuQiuDetailLayout = null;
        target.serverText = null;
        target.payButton = null;
    }
}
