/*
 * Binds the fourteen views of the deposit-refund reason screen into the activity: a back icon,
 * four reason rows each made of a layout, a check box and a label, and a next icon. inject looks
 * each id up in the source and gives it the type of its target field, and reset nulls every field
 * again.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ExitCashActivity$$ViewInjector<T extends ExitCashActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view goes through findRequiredView, which fails with the quoted description if the layout
   * lacks that id, then castView, which returns it typed for the target field; the local view
   * variable is reused for all fourteen lookups.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.rlCaoZuo, "field 'rlCaoZuo'");
    target.caoZuoLayout = finder.castView(view, R.id.rlCaoZuo, "field 'rlCaoZuo'");
    view = finder.findRequiredView(source, R.id.cbCaoZuo, "field 'mCaoZuo'");
    target.caoZuoCheckBox = finder.castView(view, R.id.cbCaoZuo, "field 'mCaoZuo'");
    view = finder.findRequiredView(source, R.id.tvCaoZuo, "field 'tvCaoZuo'");
    target.caoZuoText = finder.castView(view, R.id.tvCaoZuo, "field 'tvCaoZuo'");
    view = finder.findRequiredView(source, R.id.rlShao, "field 'rlShao'");
    target.shaoLayout = finder.castView(view, R.id.rlShao, "field 'rlShao'");
    view = finder.findRequiredView(source, R.id.cbShao, "field 'mShao'");
    target.shaoCheckBox = finder.castView(view, R.id.cbShao, "field 'mShao'");
    view = finder.findRequiredView(source, R.id.tvShao, "field 'tvShao'");
    target.shaoText = finder.castView(view, R.id.tvShao, "field 'tvShao'");
    view = finder.findRequiredView(source, R.id.rlLiDu, "field 'rlLiDu'");
    target.liDuLayout = finder.castView(view, R.id.rlLiDu, "field 'rlLiDu'");
    // The quoted description only words the error raised when a view is missing or of the wrong
    // type, so it does not have to match the field name.
    view = finder.findRequiredView(source, R.id.cbLiDu, "field 'mTuiGuan'");
    target.liDuCheckBox = finder.castView(view, R.id.cbLiDu, "field 'mTuiGuan'");
    view = finder.findRequiredView(source, R.id.tvLiDu, "field 'tvLiDu'");
    target.liDuText = finder.castView(view, R.id.tvLiDu, "field 'tvLiDu'");
    view = finder.findRequiredView(source, R.id.rlOther, "field 'rlOther'");
    target.otherLayout = finder.castView(view, R.id.rlOther, "field 'rlOther'");
    view = finder.findRequiredView(source, R.id.cbOther, "field 'mOther'");
    target.otherCheckBox = finder.castView(view, R.id.cbOther, "field 'mOther'");
    view = finder.findRequiredView(source, R.id.tvOther, "field 'tvOther'");
    target.otherText = finder.castView(view, R.id.tvOther, "field 'tvOther'");
    view = finder.findRequiredView(source, R.id.ivNext, "field 'mNext'");
    target.nextButton = finder.castView(view, R.id.ivNext, "field 'mNext'");
  }

  /**
   * Sets all fourteen fields back to null, in the same order inject filled them, so the activity
   * keeps no references to the old views.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.caoZuoLayout = null;
    target.caoZuoCheckBox = null;
    target.caoZuoText = null;
    target.shaoLayout = null;
    target.shaoCheckBox = null;
    target.shaoText = null;
    target.liDuLayout = null;
    target.liDuCheckBox = null;
    target.liDuText = null;
    target.otherLayout = null;
    target.otherCheckBox = null;
    target.otherText = null;
    target.nextButton = null;
  }
}
