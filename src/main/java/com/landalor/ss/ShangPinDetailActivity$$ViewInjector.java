/*
 * Binds the eleven views of the product detail screen to the matching fields of a
 * ShangPinDetailActivity, and clears them again. inject looks up each id in the source through the
 * ButterKnife finder and casts the view to the field's declared type. reset nulls the same fields
 * so the views can be released. Each id here must match the @InjectView annotation on the activity
 * field, and both methods must cover the same fields.
 */
package com.landalor.ss;

import android.view.View;

public class ShangPinDetailActivity$$ViewInjector<T extends ShangPinDetailActivity> implements butterknife.ButterKnife.Injector<T> {
    /**
     * Each pair of calls finds a view by id and then casts it. findRequiredView fails with an
     * error quoting the field description string when the layout lacks that id, so injection stops
     * at the first missing id.
     */
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.mCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mBanner'");
        target.mBanner = finder.castView(view, R.id.convenientBanner, "field 'mBanner'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'mName'");
        target.mName = finder.castView(view, R.id.tvName, "field 'mName'");
        view = finder.findRequiredView(source, R.id.tvLiuCheng, "field 'mLiuCheng'");
        target.mLiuCheng = finder.castView(view, R.id.tvLiuCheng, "field 'mLiuCheng'");
        view = finder.findRequiredView(source, R.id.btnXiaDan, "field 'mBtnXiaDan'");
        target.mBtnXiaDan = finder.castView(view, R.id.btnXiaDan, "field 'mBtnXiaDan'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.tvAddress, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.tvServerType, "field 'mServerType'");
        target.mServerType = finder.castView(view, R.id.tvServerType, "field 'mServerType'");
        view = finder.findRequiredView(source, R.id.tvBaoZhang, "field 'mBaoZhang'");
        target.mBaoZhang = finder.castView(view, R.id.tvBaoZhang, "field 'mBaoZhang'");
        // The field names do not follow the ids here: mPrice takes tvNowMoney and moldPrice takes
        // tvOldMoney.
        view = finder.findRequiredView(source, R.id.tvNowMoney, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.tvNowMoney, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.tvOldMoney, "field 'moldPrice'");
        target.moldPrice = finder.castView(view, R.id.tvOldMoney, "field 'moldPrice'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.tvTime, "field 'mTime'");
    }

    /**
     * Sets to null exactly the fields that inject assigns, in the same order; a field added to
     * inject needs a matching line here.
     */
    @Override public void reset(T target) {
        target.mCallBack = null;
        target.mBanner = null;
        target.mName = null;
        target.mLiuCheng = null;
        target.mBtnXiaDan = null;
        target.mAddress = null;
        target.mServerType = null;
        target.mBaoZhang = null;
        target.mPrice = null;
        target.moldPrice = null;
        target.mTime = null;
    }
}
