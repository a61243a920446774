/*
 * Binds the fragment's recycler view, load-state layout and floating button to views found by id,
 * failing if any is missing or of the wrong type, and clears those three fields again on reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.widget.AttachButton;
import com.server.widget.LoadDataLayout;
import com.server.widget.MyLFRecyclerView;
import com.landalor.ss.R;

public class InformationFragment$$ViewInjector<T extends InformationFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
		target.recyclerView = (MyLFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
		view = finder.findRequiredView(source, R.id.ldl, "field 'ldl'");
		target.loadLayout = (LoadDataLayout) finder.castView(view, R.id.ldl, "field 'ldl'");
		view = finder.findRequiredView(source, R.id.fabActionButton, "field 'floatingActionButton'");
		target.fabButton = (AttachButton) finder.castView(view, R.id.fabActionButton, "field 'floatingActionButton'");
	}

	/**
	 * Nulls exactly the three fields that inject sets, so a field added to one method must be
	 * added to the other.
	 */
	@Override public void reset(T target) {
		target.recyclerView = null;
		target.loadLayout = null;
		target.fabButton = null;
	}
}
