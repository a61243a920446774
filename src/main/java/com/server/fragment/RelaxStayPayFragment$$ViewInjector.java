/*
 * Binds the view with id recyView into the fragment's recyclerView field on inject, and fails if
 * that view is absent. On reset it clears the field again.
 */
package com.server.fragment;

import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

public class RelaxStayPayFragment$$ViewInjector<T extends RelaxStayPayFragment> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
	}

	@Override
	public void reset(T target) {
		target.recyclerView = null;		
	}

}
