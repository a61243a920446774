/*
 * Binds the one LFRecyclerView of a FreshOrderFragment from R.id.recyView during inject, which
 * fails if that view is missing. reset clears the field again.
 */
package com.server.fragment;


import com.landalor.ss.R;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class FreshOrderFragment$$ViewInjector<T extends com.server.fragment.FreshOrderFragment> implements butterknife.ButterKnife.Injector<T>
{

    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source)
    {
        target.recyclerView = (LFRecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
    }

    @Override public void reset(T target)
    {
        target.recyclerView = null;
    }
}
