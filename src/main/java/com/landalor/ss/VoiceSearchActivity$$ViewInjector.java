/*
 * Binds the eight view fields of VoiceSearchActivity to views in its layout, and clears them
 * again. inject looks up each ID on the given source through the finder, casts the view to the
 * field's type and stores it on the target. reset sets the same eight fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.MyGridView;
import com.server.widget.UPMarqueeView;

public class VoiceSearchActivity$$ViewInjector<T extends com.landalor.ss.VoiceSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent rather than returning null, so each field is
    // non-null after inject returns; the quoted text only labels the field in the finder's error
    // message.
    view = finder.findRequiredView(source, R.id.etText, "field 'etText'");
    target.searchEditText = (EditText) finder.castView(view, R.id.etText, "field 'etText'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    // The ID decides which view is found, not the field name: tvCallBack is stored as backButton
    // and customView as customCircleView.
    target.backButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.customView, "field 'customCircleView'");
    target.customCircleView = (ImageView) finder.castView(view, R.id.customView, "field 'customCircleView'");
    view = finder.findRequiredView(source, R.id.llText, "field 'llText'");
    target.llText = (LinearLayout) finder.castView(view, R.id.llText, "field 'llText'");
    view = finder.findRequiredView(source, R.id.llTextData, "field 'llTextData'");
    target.llTextData = (ScrollView) finder.castView(view, R.id.llTextData, "field 'llTextData'");
    view = finder.findRequiredView(source, R.id.tvGengJu, "field 'tvGengJu'");
    target.tvGengJu = (TextView) finder.castView(view, R.id.tvGengJu, "field 'tvGengJu'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (MyGridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.upMarqueeView, "field 'upMarqueeView'");
    target.upMarqueeView = (UPMarqueeView) finder.castView(view, R.id.upMarqueeView, "field 'upMarqueeView'");
  }

  /**
   * Clears exactly the fields that inject sets, so the activity holds no view references after
   * reset.
   */
  @Override public void reset(T target) {
    target.searchEditText = null;
    target.backButton = null;
    target.customCircleView = null;
    target.llText = null;
    target.llTextData = null;
    target.tvGengJu = null;
    target.gridView = null;
    target.upMarqueeView = null;
  }
}
