/*
 * Binds the two views of RelaxShareMoneyActivity from its layout: inject looks up each required id
 * in source, casts it to the field's type and stores it on the target, and reset clears both
 * fields.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;

public class RelaxShareMoneyActivity$$ViewInjector<T extends RelaxShareMoneyActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
        target.backView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = (MyXRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
    }

    /**
     * Nulls both fields so the target keeps no view references after unbinding.
     */
    @Override
    public void reset(T target) {
        target.backView = null;
        target.recyclerView = null;
    }
}
