/*
 * Binds the views of IconChangeActivity's layout to its fields by id, and clears them again.
 * inject looks up each view through the Finder, requires it to exist and casts it to the field's
 * type. reset sets the same eleven fields back to null. So inject must run before any field is
 * used, and reset once the views are no longer needed.
 */
package com.landalor.ss;

import butterknife.ButterKnife;

public class IconChangeActivity$$ViewInjector<T extends IconChangeActivity> implements ButterKnife.Injector<T> {
    /**
     * source is whatever the Finder searches in. Each quoted string only labels the field in the
     * failure raised when the id is absent or the view has another type. It is not read anywhere
     * else.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.iconGrid = finder.castView(finder.findRequiredView(source, R.id.gvIcons, "field 'mImageView'"), R.id.gvIcons, "field 'mImageView'");
        target.callBackView = finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.iconOne = finder.castView(finder.findRequiredView(source, R.id.iv1, "field 'mOne'"), R.id.iv1, "field 'mOne'");
        target.iconTwo = finder.castView(finder.findRequiredView(source, R.id.iv2, "field 'mTwo'"), R.id.iv2, "field 'mTwo'");
        target.iconThree = finder.castView(finder.findRequiredView(source, R.id.iv3, "field 'mThree'"), R.id.iv3, "field 'mThree'");
        target.iconFour = finder.castView(finder.findRequiredView(source, R.id.iv4, "field 'mFour'"), R.id.iv4, "field 'mFour'");
        target.iconFive = finder.castView(finder.findRequiredView(source, R.id.iv5, "field 'mFive'"), R.id.iv5, "field 'mFive'");
        target.iconSix = finder.castView(finder.findRequiredView(source, R.id.iv6, "field 'mSix'"), R.id.iv6, "field 'mSix'");
        target.iconSeven = finder.castView(finder.findRequiredView(source, R.id.iv7, "field 'mSenven'"), R.id.iv7, "field 'mSenven'");
        target.iconEight = finder.castView(finder.findRequiredView(source, R.id.iv8, "field 'mEight'"), R.id.iv8, "field 'mEight'");
        target.iconNine = finder.castView(finder.findRequiredView(source, R.id.iv9, "field 'mNight'"), R.id.iv9, "field 'mNight'");
    }

    /**
     * Drops every view reference that inject set, so the target no longer holds its layout; any
     * later use of these fields meets null.
     */
    @Override public void reset(T target) {
        target.iconGrid = null;
        target.callBackView = null;
        target.iconOne = null;
        target.iconTwo = null;
        target.iconThree = null;
        target.iconFour = null;
        target.iconFive = null;
        target.iconSix = null;
        target.iconSeven = null;
        target.iconEight = null;
        target.iconNine = null;
    }
}
