/*
 * Binds the fragment's recyclerView field to the required view with id recyView on injection, and
 * sets it back to null on reset so the fragment keeps no view reference.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

public class RelaxFinishFragment$$ViewInjector<T extends com.server.fragment.RelaxFinishFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only appears in the error ButterKnife raises when no view with
        // this id exists.
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = (MyXRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
    }

    @Override public void reset(T target) {
        target.recyclerView = null;
    }
}
