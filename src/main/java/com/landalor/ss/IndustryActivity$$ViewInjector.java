/*
 * Binds the four views of IndustryActivity for ButterKnife. inject finds each required view by id
 * in the source, casts it to the field's type and stores it in the activity. reset clears those
 * same four fields to null. The quoted field names are only used in the finder's error message
 * when a view is missing or has the wrong type.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class IndustryActivity$$ViewInjector<T extends  IndustryActivity > implements ButterKnife.Injector<T>{

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at once if the layout lacks this id, so a layout change must keep
        // all four ids.
        view = finder.findRequiredView(source, R.id.listCategory, "field 'mListCategory'");
       target.categoryListView = finder.castView(view, R.id.listCategory, "field 'mListCategory'");
        view = finder.findRequiredView(source, R.id.listContent, "field 'mListContent'");
        target.contentListView = finder.castView(view, R.id.listContent, "field 'mListContent'");
        view = finder.findRequiredView(source, R.id.tvOk, "field 'mFinish'");
        target.finishButton = finder.castView(view, R.id.tvOk, "field 'mFinish'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackButton = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    }

    @Override public void reset( T target) {
        target. categoryListView = null;
        target. contentListView = null;
        target. finishButton = null;
        target.callBackButton=null;
    }
}
