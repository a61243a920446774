/*
 * Binds the views of InformationPostFragment's inflated layout to its fields and later clears
 * them. inject looks up each view id through the ButterKnife Finder and casts it to the field's
 * declared type. reset nulls the same eighteen fields so the fragment stops holding the old view
 * tree. Both methods must cover the same fields, and inject must run on an inflated layout before
 * any bound field is read.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class InformationPostFragment$$ViewInjector<T extends InformationPostFragment> implements ButterKnife.Injector<T> {

  /**
   * The source is the view or activity searched for each id. findRequiredView throws when an id is
   * absent, and the quoted field description goes into that error. A layout missing any of these
   * ids therefore fails here rather than later as a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for every lookup before its typed cast into the target field.
    View view;
    view = finder.findRequiredView(source, R.id.rlServer, "field 'mServer'");
    // castView assigns the view with the field's type and fails with the same field description if
    // the view's class does not fit, for example a TextView id bound to a RelativeLayout field.
    target.mServer = finder.castView(view, R.id.rlServer, "field 'mServer'");
    view = finder.findRequiredView(source, R.id.rlDetailInfo, "field 'mRlDetailinfomation'");
    target.mRlDetailinfomation = finder.castView(view, R.id.rlDetailInfo, "field 'mRlDetailinfomation'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.ivHead, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.tvTextProject, "field 'mCategoryName'");
    target.mCategoryName = finder.castView(view, R.id.tvTextProject, "field 'mCategoryName'");
    view = finder.findRequiredView(source, R.id.tvNowMoney, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.tvNowMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tvOldMoney, "field 'tvOldMoney'");
    target.tvOldMoney = finder.castView(view, R.id.tvOldMoney, "field 'tvOldMoney'");
    view = finder.findRequiredView(source, R.id.etYouHui, "field 'mEtYouHuiJia'");
    target.mEtYouHuiJia = finder.castView(view, R.id.etYouHui, "field 'mEtYouHuiJia'");
    view = finder.findRequiredView(source, R.id.rlTimeStart, "field 'mRlTimeStart'");
    target.mRlTimeStart = finder.castView(view, R.id.rlTimeStart, "field 'mRlTimeStart'");
    view = finder.findRequiredView(source, R.id.rlTimeOver, "field 'mRlTimeOver'");
    target.mRlTimeOver = finder.castView(view, R.id.rlTimeOver, "field 'mRlTimeOver'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.etContent, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tvFinish, "field 'mFinish'");
    target.mFinish = finder.castView(view, R.id.tvFinish, "field 'mFinish'");
    view = finder.findRequiredView(source, R.id.tvStarTime, "field 'mStartTime'");
    target.mStartTime = finder.castView(view, R.id.tvStarTime, "field 'mStartTime'");
    view = finder.findRequiredView(source, R.id.tvOverTime, "field 'mOverTime'");
    target.mOverTime = finder.castView(view, R.id.tvOverTime, "field 'mOverTime'");
    view = finder.findRequiredView(source, R.id.rlUploadImage, "field 'mRlUploadImage'");
    target.mRlUploadImage = finder.castView(view, R.id.rlUploadImage, "field 'mRlUploadImage'");
    view = finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'");
    target.mRecyImg = finder.castView(view, R.id.recyViewImg, "field 'mRecyImg'");
    view = finder.findRequiredView(source, R.id.recyViewCate, "field 'recyViewCate'");
    target.recyViewCate = finder.castView(view, R.id.recyViewCate, "field 'recyViewCate'");
    view = finder.findRequiredView(source, R.id.rlLookArea, "field 'rlLookArea'");
    target.rlLookArea = finder.castView(view, R.id.rlLookArea, "field 'rlLookArea'");
    view = finder.findRequiredView(source, R.id.tvTextKm, "field 'tvTextKm'");
    target.tvTextKm = finder.castView(view, R.id.tvTextKm, "field 'tvTextKm'");
  }

  /**
   * Mirrors inject field for field. After this the fragment holds no view references, and inject
   * must run again before any of these fields is used.
   */
  @Override public void reset(T target) {
    target.mServer = null;
    target.mRlDetailinfomation = null;
    target.mHead = null;
    target.mCategoryName = null;
    target.mMoney = null;
    target.tvOldMoney = null;
    target.mEtYouHuiJia = null;
    target.mRlTimeStart = null;
    target.mRlTimeOver = null;
    target.mEtContent = null;
    target.mFinish = null;
    target.mStartTime = null;
    target.mOverTime = null;
    target.mRlUploadImage = null;
    target.mRecyImg = null;
    target.recyViewCate = null;
    target.rlLookArea = null;
    target.tvTextKm = null;
  }
}
