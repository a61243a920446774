/*
 * Binds the views of the refund detail screen into the activity's fields, and clears them again.
 * inject looks up each required view by its resource id in the given source, casts it to the
 * field's widget type and stores it. reset sets every one of those eight fields back to null. The
 * quoted field names are the texts the finder puts in its error messages, and they differ from the
 * target fields they are paired with.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.MyGridView;

public class FreshTuiKuangDetailActivity$$ViewInjector<T extends com.landalor.ss.FreshTuiKuangDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required: findRequiredView throws instead of returning null, so a layout
        // that lacks any of these ids stops injection at that view.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field \'mCallBack\'");
        target.backButton = (ImageView)finder.castView(view, R.id.tvCallBack, "field \'mCallBack\'");
        view = finder.findRequiredView(source, R.id.gridView1, "field \'mGridView\'");
        target.photoGrid = (MyGridView)finder.castView(view, R.id.gridView1, "field \'mGridView\'");
        view = finder.findRequiredView(source, R.id.tvShiJiPrice, "field \'mShiJiPrice\'");
        target.actualPriceText = (TextView)finder.castView(view, R.id.tvShiJiPrice, "field \'mShiJiPrice\'");
        view = finder.findRequiredView(source, R.id.tvWeiYuePrice, "field \'mWeiYuePrice\'");
        target.penaltyPriceText = (TextView)finder.castView(view, R.id.tvWeiYuePrice, "field \'mWeiYuePrice\'");
        view = finder.findRequiredView(source, R.id.tvYuiKuanPrice, "field \'mYuYuePrice\'");
        target.refundPriceText = (TextView)finder.castView(view, R.id.tvYuiKuanPrice, "field \'mYuYuePrice\'");
        view = finder.findRequiredView(source, R.id.etSayDetail, "field \'mEtSayDetail\'");
        target.describeEdit = (EditText)finder.castView(view, R.id.etSayDetail, "field \'mEtSayDetail\'");
        view = finder.findRequiredView(source, R.id.button2, "field \'mBtnTuiKuang\'");
        target.submitButton = (Button)finder.castView(view, R.id.button2, "field \'mBtnTuiKuang\'");
        view = finder.findRequiredView(source, R.id.recyView, "field \'mRecyView\'");
        target.goodsRecyclerView = (RecyclerView)finder.castView(view, R.id.recyView, "field \'mRecyView\'");
    }

    @Override
    public void reset(T target) {
        // After reset the activity must not use these fields, because each one is null until
        // inject runs again.
        target.backButton = null;
        target.photoGrid = null;
        target.actualPriceText = null;
        target.penaltyPriceText = null;
        target.refundPriceText = null;
        target.describeEdit = null;
        target.submitButton = null;
        target.goodsRecyclerView = null;
    }
}
