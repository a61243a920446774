/*
 * Binds the view with id recycler_view from the source into the fragment's recyclerView field,
 * which ButterKnife requires to exist, and sets that field back to null on reset.
 */
package com.server.fragment;


import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

public class ScienceFragment$$ViewInjector<T extends ScienceFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (MyXRecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyView'"), R.id.recycler_view, "field 'recyView'");
    }

    @Override public void reset(T target) {
        target.recyclerView = null;
    }
}
