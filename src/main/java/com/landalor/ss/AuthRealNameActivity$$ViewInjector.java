/*
 * Binds the eleven views of AuthRealNameActivity to its package-visible fields and clears them
 * again. inject looks each view up by id in the given source, casts it to the field's type and
 * assigns it. reset sets the same fields back to null. ButterKnife calls this class for the
 * activity, using it as the binder for the @InjectView fields there.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class AuthRealNameActivity$$ViewInjector<T extends com.landalor.ss.AuthRealNameActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls does two things: findRequiredView fails with an error if the id is absent
   * from the source, and castView fails if the view is not of the field's type. The quoted
   * descriptions, such as 'mRlLook', are the names that appear in those error messages, and they
   * differ from the target field names.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlLook, "field 'mRlLook'");
    target.lookLayout = (RelativeLayout) finder.castView(view, R.id.rlLook, "field 'mRlLook'");
    view = finder.findRequiredView(source, R.id.etNumber, "field 'mEtNumber'");
    target.idNumberInput = (EditText) finder.castView(view, R.id.etNumber, "field 'mEtNumber'");
    view = finder.findRequiredView(source, R.id.etName, "field 'mEtName'");
    target.nameInput = (EditText) finder.castView(view, R.id.etName, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.btnRenZheng, "field 'mBtnRenZheng'");
    target.authButton = (Button) finder.castView(view, R.id.btnRenZheng, "field 'mBtnRenZheng'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
    target.headImage = (ImageView) finder.castView(view, R.id.ivHead, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.ivDel, "field 'mHeadDel'");
    target.headDeleteButton = (ImageView) finder.castView(view, R.id.ivDel, "field 'mHeadDel'");
    view = finder.findRequiredView(source, R.id.ivfront, "field 'mFront'");
    target.frontImage = (ImageView) finder.castView(view, R.id.ivfront, "field 'mFront'");
    view = finder.findRequiredView(source, R.id.ivDelZheng, "field 'mDelZheng'");
    target.frontDeleteButton = (ImageView) finder.castView(view, R.id.ivDelZheng, "field 'mDelZheng'");
    view = finder.findRequiredView(source, R.id.ivReverse, "field 'mReverse'");
    target.reverseImage = (ImageView) finder.castView(view, R.id.ivReverse, "field 'mReverse'");
    view = finder.findRequiredView(source, R.id.ivDelFan, "field 'mDelFan'");
    target.reverseDeleteButton = (ImageView) finder.castView(view, R.id.ivDelFan, "field 'mDelFan'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    // The close control is cast to ImageView, so the layout must use an ImageView for tvCallBack
    // even though its id reads like a text view.
    target.closeButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
  }

  /**
   * Nulls exactly the eleven fields that inject assigned, so the target no longer holds references
   * to the views.
   */
  @Override public void reset(T target) {
    target.lookLayout = null;
    target.idNumberInput = null;
    target.nameInput = null;
    target.authButton = null;
    target.headImage = null;
    target.headDeleteButton = null;
    target.frontImage = null;
    target.frontDeleteButton = null;
    target.reverseImage = null;
    target.reverseDeleteButton = null;
    target.closeButton = null;
  }
}
