/*
 * Binds the fourteen views of the demand order detail layout to DemandOrderDetailActivity's
 * fields, and clears them again in reset. Each view is looked up by its id and then cast to the
 * type of the field it fills, in the same order as the fields are declared.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class DemandOrderDetailActivity$$ViewInjector<T extends com.landalor.ss.DemandOrderDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field in the
    // message. castView then casts to the field's declared type, so a layout view of another class
    // also fails here.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'callBack'");
    target.callBack = finder.castView(view, R.id.tvCallBack, "field 'callBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.tvTitle, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tvOrderNumber, "field 'orderNumberText'");
    target.orderNumberText = finder.castView(view, R.id.tvOrderNumber, "field 'orderNumberText'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'categoryText'");
    target.categoryText = finder.castView(view, R.id.tvCategory, "field 'categoryText'");
    view = finder.findRequiredView(source, R.id.tvTextAddressRight, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.tvTextAddressRight, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.tvTextMoneyRight, "field 'moneyText'");
    target.moneyText = finder.castView(view, R.id.tvTextMoneyRight, "field 'moneyText'");
    view = finder.findRequiredView(source, R.id.tvTextTimeRight, "field 'arriveTimeText'");
    target.arriveTimeText = finder.castView(view, R.id.tvTextTimeRight, "field 'arriveTimeText'");
    view = finder.findRequiredView(source, R.id.tvTextSexRight, "field 'sexText'");
    target.sexText = finder.castView(view, R.id.tvTextSexRight, "field 'sexText'");
    // contentText is bound to tvTextGenXingRight; the activity writes the order's content (its
    // remark) into it.
    view = finder.findRequiredView(source, R.id.tvTextGenXingRight, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.tvTextGenXingRight, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.tvTextPubTimeRight, "field 'pubTimeText'");
    target.pubTimeText = finder.castView(view, R.id.tvTextPubTimeRight, "field 'pubTimeText'");
    view = finder.findRequiredView(source, R.id.tvTextOkRight, "field 'finishTimeText'");
    target.finishTimeText = finder.castView(view, R.id.tvTextOkRight, "field 'finishTimeText'");
    // noteLayout wraps noteText, and the activity hides the whole layout when a state has no note.
    view = finder.findRequiredView(source, R.id.llNote, "field 'noteLayout'");
    target.noteLayout = finder.castView(view, R.id.llNote, "field 'noteLayout'");
    view = finder.findRequiredView(source, R.id.tvNote, "field 'noteText'");
    target.noteText = finder.castView(view, R.id.tvNote, "field 'noteText'");
    // photoView shows only the first uploaded photo; a tap opens the full list.
    view = finder.findRequiredView(source, R.id.ivPic, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.ivPic, "field 'photoView'");
  }

  /**
   * reset must null every field that inject sets, so that no view references outlive the binding.
   */
  @Override public void reset(T target) {
    target.callBack = null;
    target.titleText = null;
    target.orderNumberText = null;
    target.categoryText = null;
    target.addressText = null;
    target.moneyText = null;
    target.arriveTimeText = null;
    target.sexText = null;
    target.contentText = null;
    target.pubTimeText = null;
    target.finishTimeText = null;
    target.noteLayout = null;
    target.noteText = null;
    target.photoView = null;
  }
}
