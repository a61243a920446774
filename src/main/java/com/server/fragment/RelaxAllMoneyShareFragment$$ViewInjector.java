/*
 * Binds the layout view with id recyView into the fragment's recyclerView field through
 * ButterKnife's required lookup, which throws when the view is missing, and sets the field back to
 * null on reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class RelaxAllMoneyShareFragment$$ViewInjector<T extends RelaxAllMoneyShareFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");

    }

    @Override
    public void reset(T target) {
            target.recyclerView = null;
    }
}
