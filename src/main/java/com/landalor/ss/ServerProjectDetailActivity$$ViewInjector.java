/*
 * Binds the activity's layout views to its fields and clears them again. inject looks up each
 * required view by id in source through the Finder, casts it to the field's declared type and
 * assigns it. reset nulls the same fields. inject needs the layout to contain every id it asks
 * for, and reset leaves the activity's view fields unusable until inject runs again.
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
 * Generic over T so the same injector serves the activity and its subclasses. It writes the fields
 * directly, so they must be non-private and their view types must match what the layout holds.
 */
public class ServerProjectDetailActivity$$ViewInjector<T extends ServerProjectDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines looks a view up by id in source and then casts and assigns it. A failure on
   * any id stops the injection at that point, leaving the fields after it unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from source. The quoted text
    // only labels that error message; it does not name the field being assigned, which is the one
    // on the left of the next line.
    view = finder.findRequiredView(source, R.id.tvServerName, "field 'mTextCatName'");
    // castView converts to the declared field type, EditText here. A view of another class under
    // this id fails at this point rather than at first use.
    target.serverNameEdit = finder.castView(view, R.id.tvServerName, "field 'mTextCatName'");
    view = finder.findRequiredView(source, R.id.rlServerCate, "field 'mRlServerCate'");
    target.cateLayout = finder.castView(view, R.id.rlServerCate, "field 'mRlServerCate'");
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish'");
    target.finishButton = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view = finder.findRequiredView(source, R.id.btnShangJia, "field 'btnShangJia'");
    target.shangJiaButton = finder.castView(view, R.id.btnShangJia, "field 'btnShangJia'");
    view = finder.findRequiredView(source, R.id.etOldPrice, "field 'mEtOldPrice'");
    target.oldPriceEdit = finder.castView(view, R.id.etOldPrice, "field 'mEtOldPrice'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackButton = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.tvlei, "field 'mOldLei'");
    target.typeText = finder.castView(view, R.id.tvlei, "field 'mOldLei'");
    view = finder.findRequiredView(source, R.id.rlTime, "field 'mRlTime'");
    target.timeLayout = finder.castView(view, R.id.rlTime, "field 'mRlTime'");
    view = finder.findRequiredView(source, R.id.tvServerTime, "field 'mServerTime'");
    target.serverTimeText = finder.castView(view, R.id.tvServerTime, "field 'mServerTime'");
    view = finder.findRequiredView(source, R.id.etPriceDetail, "field 'mEtPriceDetail'");
    target.priceDetailEdit = finder.castView(view, R.id.etPriceDetail, "field 'mEtPriceDetail'");
    view = finder.findRequiredView(source, R.id.tvServerCate, "field 'mTextCate'");
    target.cateText = finder.castView(view, R.id.tvServerCate, "field 'mTextCate'");
    view = finder.findRequiredView(source, R.id.rlServerType, "field 'mRlServerType'");
    target.typeLayout = finder.castView(view, R.id.rlServerType, "field 'mRlServerType'");
    view = finder.findRequiredView(source, R.id.tvServerType, "field 'mTextServerType'");
    target.serverTypeText = finder.castView(view, R.id.tvServerType, "field 'mTextServerType'");
    view = finder.findRequiredView(source, R.id.rlUploadImage, "field 'mRlUploadImage'");
    target.uploadLayout = finder.castView(view, R.id.rlUploadImage, "field 'mRlUploadImage'");
    view = finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'");
    target.imageRecycler = finder.castView(view, R.id.recyViewImg, "field 'mRecyImg'");
    view = finder.findRequiredView(source, R.id.ivVideoImage, "field 'mVideoImage'");
    target.videoImage = finder.castView(view, R.id.ivVideoImage, "field 'mVideoImage'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay, "field 'mVideoPlay'");
    target.videoPlayIcon = finder.castView(view, R.id.ivVideoPlay, "field 'mVideoPlay'");
    view = finder.findRequiredView(source, R.id.llVideoPlay, "field 'mRlVideo'");
    target.videoPlayLayout = finder.castView(view, R.id.llVideoPlay, "field 'mRlVideo'");
    view = finder.findRequiredView(source, R.id.ivDelVideo, "field 'mVideoDel'");
    target.videoDelButton = finder.castView(view, R.id.ivDelVideo, "field 'mVideoDel'");
    view = finder.findRequiredView(source, R.id.tvServerHouse, "field 'tvServerHouse'");
    target.serverHouseEdit = finder.castView(view, R.id.tvServerHouse, "field 'tvServerHouse'");
  }

  /**
   * Drops every reference inject set, the same twenty fields, so the views can be released. Any
   * later access through these fields throws a NullPointerException.
   */
  @Override public void reset(T target) {
    target.serverNameEdit = null;
    target.cateLayout = null;
    target.finishButton = null;
    target.shangJiaButton = null;
    target.oldPriceEdit = null;
    target.callBackButton = null;
    target.typeText = null;
    target.timeLayout = null;
    target.serverTimeText = null;
    target.priceDetailEdit = null;
    target.cateText = null;
    target.typeLayout = null;
    target.serverTypeText = null;
    target.uploadLayout = null;
    target.imageRecycler = null;
    target.videoImage = null;
    target.videoPlayIcon = null;
    target.videoPlayLayout = null;
    target.videoDelButton = null;
    target.serverHouseEdit = null;
  }
}
