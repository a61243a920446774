/*
 * Binds the partner-application screen's three image views. inject finds each required view by id
 * in the source and casts it into the matching field of the target, and reset sets those same
 * three fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class ApplyPartnerActivity$$ViewInjector<T extends ApplyPartnerActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // source, so a layout without any of these ids stops injection at that view.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.ivApplyServer, "field 'mIvApplyServer'");
        target.applyServerView = finder.castView(view, R.id.ivApplyServer, "field 'mIvApplyServer'");
        view = finder.findRequiredView(source, R.id.ivFriend, "field 'mFriend'");
        target.friendView = finder.castView(view, R.id.ivFriend, "field 'mFriend'");
    }

    @Override public void reset(T target) {
        target.callBackView = null;
        target.applyServerView = null;
        target.friendView = null;
    }
}
