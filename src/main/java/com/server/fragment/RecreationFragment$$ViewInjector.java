/*
 * Binds the layout view with id recycler_view into the fragment's recyclerView field through
 * ButterKnife's required lookup, which throws when the view is missing, and clears the field again
 * on reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class RecreationFragment$$ViewInjector<T extends RecreationFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyView'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
    }
}
