/*
 * Binds the list screen's back button and refreshable list to their layout ids, failing through
 * findRequiredView when either view is absent, and sets both fields back to null on reset.
 */
package com.landalor.ss;

import butterknife.ButterKnife;

public class RelaxMingXiActivity$$ViewInjector<T extends RelaxMingXiActivity> implements ButterKnife.Injector<T> {
    @Override
    public void reset(T target) {
        target.backButton = null;
        target.recyclerView = null;
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.backButton = finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
    }
}
