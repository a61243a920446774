/*
 * Binds the activity's nine view fields to the views in its layout and clears them again. inject
 * finds each view by resource id with findRequiredView and casts it to the field's type with
 * castView. The quoted description is only a label for the error raised when a view is missing or
 * has the wrong type. reset sets the same nine fields back to null.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class YearMoneyTypeActivity$$ViewInjector<T extends YearMoneyTypeActivity> implements ButterKnife.Injector<T> {
  /**
   * The lookups are independent, so their order does not matter. If any id is absent from source,
   * the binding fails at that view, and the fields after it are never set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.callBackImage = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'recyViewType'");
    target.typeRecyclerView = (RecyclerView) finder.castView(view, R.id.recyView, "field 'recyViewType'");
    view = finder.findRequiredView(source, R.id.recyViewItem, "field 'recyViewItem'");
    target.itemRecyclerView = (RecyclerView) finder.castView(view, R.id.recyViewItem, "field 'recyViewItem'");
    view = finder.findRequiredView(source, R.id.cbXieYi, "field 'checkBox'");
    target.agreementCheckBox = (CheckBox) finder.castView(view, R.id.cbXieYi, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.tvXieYi, "field 'tvXieYi'");
    target.agreementText = (TextView) finder.castView(view, R.id.tvXieYi, "field 'tvXieYi'");
    view = finder.findRequiredView(source, R.id.btPay, "field 'btPay'");
    target.payButton = (Button) finder.castView(view, R.id.btPay, "field 'btPay'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.stepCircleView = (TextView) finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.textText3, "field 'textText3'");
    target.stepLabelView = (TextView) finder.castView(view, R.id.textText3, "field 'textText3'");
  }

  /**
   * Nulls exactly the fields that inject assigns, so nothing outside this pair keeps the views
   * alive through the target.
   */
  @Override public void reset(T target) {
    target.callBackImage = null;
    target.typeRecyclerView = null;
    target.itemRecyclerView = null;
    target.agreementCheckBox = null;
    target.agreementText = null;
    target.payButton = null;
    target.progressBar = null;
    target.stepCircleView = null;
    target.stepLabelView = null;
  }
}
