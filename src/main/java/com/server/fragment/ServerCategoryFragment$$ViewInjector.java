/*
 * Looks up the category list, content list and search layout by id in the source and casts them
 * into categoryListView, contentListView and searchLayout; reset sets all three back to null.
 */
package com.server.fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class ServerCategoryFragment$$ViewInjector<T extends ServerCategoryFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, and the quoted field text is used only in the error ButterKnife
        // raises when the view is missing or has the wrong type.
        target.categoryListView = (ListView) finder.castView(finder.findRequiredView(source, R.id.listCategory, "field 'mListViewCate'"), R.id.listCategory, "field 'mListViewCate'");
        target.contentListView = (ListView) finder.castView(finder.findRequiredView(source, R.id.listContent, "field 'mListViewChildCate'"), R.id.listContent, "field 'mListViewChildCate'");
        target.searchLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'"), R.id.rlSearch, "field 'rlSearch'");
    }

    @Override public void reset(T target) {
        target.categoryListView = null;
        target.contentListView = null;
        target.searchLayout = null;
    }
}
