/*
 * Binds IdeaBackActivity's back view, feedback text field and submit view by id, each required to
 * exist and cast to its field's type; reset clears the same three fields to null.
 */
package com.landalor.ss;

import butterknife.ButterKnife;

public class IdeaBackActivity$$ViewInjector<T extends IdeaBackActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.backView = finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.detailEdit = finder.castView(finder.findRequiredView(source, R.id.etDetail, "field 'mGetText'"), R.id.etDetail, "field 'mGetText'");
        target.signView = finder.castView(finder.findRequiredView(source, R.id.tvSign, "field 'mSign'"), R.id.tvSign, "field 'mSign'");
    }

    @Override public void reset(T target) {
        target.backView = null;
        target.detailEdit = null;
        target.signView = null;
    }
}
