/*
 * Binds the view with id recyView, which must exist, to the fragment's recyclerView field as a
 * MyXRecyclerView; reset sets that field back to null.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

public class RelaxLoadingFragment$$ViewInjector<T extends RelaxLoadingFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error thrown when the view is missing.
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = (MyXRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
    }
}
