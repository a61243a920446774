/*
 * Binds the twelve views of the experience-price edit screen onto fields of its activity and
 * clears them again. inject looks each id up under the given source, fails if any is absent, and
 * casts it to the field's type. reset sets the same fields back to null. The two methods must
 * cover the same fields, so a field added to one belongs in the other.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class EditTiYanActivity$$ViewInjector<T extends com.landalor.ss.EditTiYanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is missing from the layout.
    // The quoted text only labels the field in that error and need not match the field name, as
    // the later 'mHead' and 'mMoney' labels show.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.callBackIcon = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.rlTimeStart, "field 'rlTimeStart'");
    target.timeStartLayout = finder.castView(view, R.id.rlTimeStart, "field 'rlTimeStart'");
    view = finder.findRequiredView(source, R.id.tvStarTime, "field 'tvStarTime'");
    target.startTimeText = finder.castView(view, R.id.tvStarTime, "field 'tvStarTime'");
    view = finder.findRequiredView(source, R.id.rlTimeOver, "field 'rlTimeOver'");
    target.timeOverLayout = finder.castView(view, R.id.rlTimeOver, "field 'rlTimeOver'");
    view = finder.findRequiredView(source, R.id.tvOverTime, "field 'tvOverTime'");
    target.overTimeText = finder.castView(view, R.id.tvOverTime, "field 'tvOverTime'");
    view = finder.findRequiredView(source, R.id.etNum, "field 'etNum'");
    target.numEdit = finder.castView(view, R.id.etNum, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.rlDetailInfo, "field 'mRlDetailinfomation'");
    target.detailInfoLayout = finder.castView(view, R.id.rlDetailInfo, "field 'mRlDetailinfomation'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
    target.headImage = finder.castView(view, R.id.ivHead, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.tvTextProject, "field 'mCategoryName'");
    target.projectNameText = finder.castView(view, R.id.tvTextProject, "field 'mCategoryName'");
    view = finder.findRequiredView(source, R.id.tvNowMoney, "field 'mMoney'");
    target.moneyText = finder.castView(view, R.id.tvNowMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.etYouHui, "field 'etYouHui'");
    target.discountEdit = finder.castView(view, R.id.etYouHui, "field 'etYouHui'");
    view = finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish'");
    target.finishButton = finder.castView(view, R.id.tvFinish, "field 'tvFinish'");
  }

  /**
   * Called on unbinding so the activity stops holding references to its views; it only nulls
   * fields and touches no view.
   */
  @Override public void reset(T target) {
    target.callBackIcon = null;
    target.timeStartLayout = null;
    target.startTimeText = null;
    target.timeOverLayout = null;
    target.overTimeText = null;
    target.numEdit = null;
    target.detailInfoLayout = null;
    target.headImage = null;
    target.projectNameText = null;
    target.moneyText = null;
    target.discountEdit = null;
    target.finishButton = null;
  }
}
