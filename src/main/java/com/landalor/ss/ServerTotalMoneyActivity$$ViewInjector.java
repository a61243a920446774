/*
 * Binds the two views of a ServerTotalMoneyActivity: inject finds the required recyView and
 * tvCallBack views in source, casts them to LFRecyclerView and ImageView and assigns recyclerView
 * and callBack, and reset sets both fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class ServerTotalMoneyActivity$$ViewInjector<T extends com.landalor.ss.ServerTotalMoneyActivity> implements ButterKnife.Injector<T> {
        @Override
        public void inject(ButterKnife.Finder finder, final T target, Object source) {
            View view;
            // findRequiredView fails with the quoted description if the id is absent, so
            // activity_server_total_money must contain both views.
            view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
            target.recyclerView = (LFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
            view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
            target.callBack = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        }

        @Override
        public void reset(T target) {
            target.recyclerView = null;
            target.callBack = null;
        }
    }
