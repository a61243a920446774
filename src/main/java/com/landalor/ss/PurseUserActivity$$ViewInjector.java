/*
 * Binds seven views from PurseUserActivity's layout to the activity's fields by resource id, and
 * later releases them. `inject` looks up each view in `source` through the finder, casts it to the
 * field's type and assigns it. `reset` sets the same fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PurseUserActivity$$ViewInjector<T extends PurseUserActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. `findRequiredView` fails if the id is absent
        // rather than returning null, and the quoted label only names the binding in that
        // failure's message.
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallback'");
        target.backButton =  finder.castView(view, R.id.tvCallBack, "field 'mCallback'");
        view = finder.findRequiredView(source, R.id.llBalance, "field 'mLLBalance'");
        target.balanceLayout =  finder.castView(view, R.id.llBalance, "field 'mLLBalance'");
        view = finder.findRequiredView(source, R.id.tvDetail, "field 'mDetail'");
        target.detailText =  finder.castView(view, R.id.tvDetail, "field 'mDetail'");
        view = finder.findRequiredView(source, R.id.LLChongzhi, "field 'mRlChongZhi'");
        target.rechargeLayout =  finder.castView(view, R.id.LLChongzhi, "field 'mRlChongZhi'");
        view = finder.findRequiredView(source, R.id.RLRedPackge, "field 'mRlRedPackage'");
        target.redPacketLayout =  finder.castView(view, R.id.RLRedPackge, "field 'mRlRedPackage'");
        view = finder.findRequiredView(source, R.id.tvInfoBalance, "field 'mTextBalance'");
        target.balanceText =  finder.castView(view, R.id.tvInfoBalance, "field 'mTextBalance'");
        view = finder.findRequiredView(source, R.id.tvRedPack, "field 'mTextRedPack'");
        target.redPacketText =  finder.castView(view, R.id.tvRedPack, "field 'mTextRedPack'");
    }

    @Override
    public void reset(T target) {
        // Nulls exactly the seven fields that `inject` assigned, so the activity keeps no view
        // references after a reset.
        target.backButton = null;
        target.balanceLayout = null;
        target.detailText = null;
        target.rechargeLayout = null;
        target.redPacketLayout = null;
        target.balanceText = null;
        target.redPacketText = null;
    }
}
