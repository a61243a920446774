/*
 * Binds the appraisal screen's list, refresh layout and back button: inject finds each required
 * view by id in the source and casts it into the matching target field, and reset nulls the same
 * three fields so the views are no longer referenced.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.server.widget.LoadMoreListView;
import com.server.widget.VpSwipeRefreshLayout;

public class AppraiseActivity$$ViewInjector<T extends AppraiseActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so each of
        // these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.lvPingJia, "field 'mListView'");
        target.listView = finder.castView(view, R.id.lvPingJia, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.srfl, "field 'mFresh'");
        target.refreshLayout = finder.castView(view, R.id.srfl, "field 'mFresh'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    }

    @Override public void reset(T target) {
        target.listView = null;
        target.refreshLayout = null;
        target.callBackView = null;
    }
}
