/*
 * Binds the settings screen's views into SettiingActivity. inject looks up nine views by resource
 * id in the given source, casts each one to the type of its matching field and stores it on the
 * target. reset sets the same nine fields back to null. inject must run before the activity uses
 * these fields, and reset releases the target's references to the views.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettiingActivity$$ViewInjector<T extends SettiingActivity> implements ButterKnife.Injector<T> {
    public SettiingActivity$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails rather than returning null when the id is absent from source, and
        // the quoted field text only labels that failure. castView then casts the view to the
        // field's type and reports a mismatch with the same label, so a layout change fails here
        // instead of at first use.
        target.backButton = (ImageView)finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field \'mCallBack\'"), R.id.tvCallBack, "field \'mCallBack\'");
        target.exitButton = (Button)finder.castView(finder.findRequiredView(source, R.id.btnExit, "field \'mExit\'"), R.id.btnExit, "field \'mExit\'");
        target.aboutLayout = (RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.rlAbout, "field \'mAbout\'"), R.id.rlAbout, "field \'mAbout\'");
        target.cacheSizeText = (TextView)finder.castView(finder.findRequiredView(source, R.id.tvTextCache, "field \'mTextCache\'"), R.id.tvTextCache, "field \'mTextCache\'");
        target.clearCacheLayout = (RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.rlClearCahe, "field \'mClear\'"), R.id.rlClearCahe, "field \'mClear\'");
        target.agreementLayout = (RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.rlXieYi, "field \'mXieYi\'"), R.id.rlXieYi, "field \'mXieYi\'");
        target.soundTipLayout = (RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.rlTiShiSound, "field \'mTiShiYin\'"), R.id.rlTiShiSound, "field \'mTiShiYin\'");
         target.versionLayout= (RelativeLayout)finder.castView(finder.findRequiredView(source,R.id.rlVersion, "field \'mRlVersion\'"),R.id.rlVersion, "field \'mRlVersion\'");
       target.ideaLayout= (RelativeLayout)finder.castView(finder.findRequiredView(source,R.id.rlIdea, "field \'rlIdea\'"),R.id.rlIdea, "field \'rlIdea\'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the nine fields set in inject, so after reset none of them still points
        // at a view from the old layout.
        target.backButton = null;
        target.exitButton = null;
        target.aboutLayout = null;
        target.cacheSizeText = null;
        target.clearCacheLayout = null;
        target.agreementLayout = null;
        target.soundTipLayout = null;
        target.versionLayout=null;
        target.ideaLayout=null;
    }
}
