/*
 * Binds the fifteen view fields of ServerProjectEditActivity to the views in its layout and clears
 * them again. inject looks up each id in the source through the ButterKnife finder, which fails
 * the bind if any view is missing. It then casts each view to the type of the matching field.
 * reset nulls the same fields, so the activity stops holding those views until inject runs again.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.ScrollEditText;

/**
 * T can be the activity or any subclass, because every field is set through the target reference
 * rather than a concrete class.
 */
public class ServerProjectEditActivity$$ViewInjector<T extends ServerProjectEditActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView result is cast and stored before
    // the next lookup replaces it.
    View view;
    // findRequiredView throws when the id is absent from the source. The quoted text is only the
    // description used in that failure message.
    view = finder.findRequiredView(source, R.id.tvServerName, "field 'mTextCatName'");
    // castView returns the view typed as the field's declared type, EditText here, so a layout
    // that puts another widget under this id fails at bind time instead of later.
    target.serverNameEdit = finder.castView(view, R.id.tvServerName, "field 'mTextCatName'");
    view = finder.findRequiredView(source, R.id.rlServerCate, "field 'mRlServerCate'");
    target.serverCateLayout = finder.castView(view, R.id.rlServerCate, "field 'mRlServerCate'");
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish'");
    target.finishButton = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view = finder.findRequiredView(source, R.id.etOldPrice, "field 'mEtOldPrice'");
    target.oldPriceEdit = finder.castView(view, R.id.etOldPrice, "field 'mEtOldPrice'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.tvlei, "field 'mOldLei'");
    target.leiText = finder.castView(view, R.id.tvlei, "field 'mOldLei'");
    view = finder.findRequiredView(source, R.id.rlTime, "field 'mRlTime'");
    target.timeLayout = finder.castView(view, R.id.rlTime, "field 'mRlTime'");
    view = finder.findRequiredView(source, R.id.tvServerTime, "field 'mServerTime'");
    target.serverTimeText = finder.castView(view, R.id.tvServerTime, "field 'mServerTime'");
    view = finder.findRequiredView(source, R.id.etPriceDetail, "field 'mEtPriceDetail'");
    target.priceDetailEdit = finder.castView(view, R.id.etPriceDetail, "field 'mEtPriceDetail'");
    view = finder.findRequiredView(source, R.id.tvServerCate, "field 'mTextCate'");
    target.serverCateText = finder.castView(view, R.id.tvServerCate, "field 'mTextCate'");
    view = finder.findRequiredView(source, R.id.rlUploadImage, "field 'mRlUploadImage'");
    target.uploadImageLayout = finder.castView(view, R.id.rlUploadImage, "field 'mRlUploadImage'");
    view = finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'");
    // This field is a RecyclerView. The activity gives it a layout manager and adapter after the
    // bind.
    target.imageRecycler = finder.castView(view, R.id.recyViewImg, "field 'mRecyImg'");
    view = finder.findRequiredView(source, R.id.rlServerType, "field 'mRlServerType'");
    target.serverTypeLayout = finder.castView(view, R.id.rlServerType, "field 'mRlServerType'");
    view = finder.findRequiredView(source, R.id.tvServerType, "field 'mTextServerType'");
    target.serverTypeText = finder.castView(view, R.id.tvServerType, "field 'mTextServerType'");
    view = finder.findRequiredView(source, R.id.tvServerHouse, "field 'tvServerHouse'");
    target.serverHouseEdit = finder.castView(view, R.id.tvServerHouse, "field 'tvServerHouse'");
  }

  /**
   * Nulls exactly the fields that inject assigns. Any field read after reset and before another
   * inject is null.
   */
  @Override public void reset(T target) {
    target.serverNameEdit = null;
    target.serverCateLayout = null;
    target.finishButton = null;
    target.oldPriceEdit = null;
    target.callBackView = null;
    target.leiText = null;
    target.timeLayout = null;
    target.serverTimeText = null;
    target.priceDetailEdit = null;
    target.serverCateText = null;
    target.uploadImageLayout = null;
    target.imageRecycler = null;
    target.serverTypeLayout = null;
    target.serverTypeText = null;
    target.serverHouseEdit = null;
  }
}
