/*
 * Binds the view with id R.id.recyView in the given source to InLineTiYanFragment's recyclerView
 * field, and sets that field back to null in reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

public class InLineTiYanFragment$$ViewInjector<T extends InLineTiYanFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when no such view exists, and it puts the quoted field
        // description in its error message.
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
    }
}
