/*
 * Binds OrderFragment's two view fields from its layout: inject finds the list view and the
 * refresh layout by id, failing if either is missing, and casts each into its field. reset sets
 * both fields back to null.
 */
package com.server.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.server.widget.BGARefreshLayout;
import com.landalor.ss.R;

public class OrderFragment$$ViewInjector<T extends OrderFragment> implements ButterKnife.Injector<T> {

	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
		target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
		view = finder.findRequiredView(source, R.id.define_bga_load, "field 'mBGARefreshLayout'");
		target.refreshLayout = (BGARefreshLayout) finder.castView(view, R.id.define_bga_load, "field 'mBGARefreshLayout'");
	}

	@Override public void reset(T target) {
		target.recyclerView = null;
		target.refreshLayout = null;
	}
}
