/*
 * Binds four views of GrabListBaseFragment. inject finds each required id in the source, casts it
 * to the field's type and assigns, in order, the gif image, the two text views and the view pager.
 */
package com.server.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landalor.ss.R;

// Generated code from Butter Knife. Do not modify!
public class GrabListBaseFragment$$ViewInjector<T extends com.server.fragment.GrabListBaseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivGif, "field 'imageView'");
    target.gifImage = finder.castView(view, R.id.ivGif, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
    target.orderStateText = finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tvOrderKm, "field 'tvOrderKm'");
    target.orderKmText = finder.castView(view, R.id.tvOrderKm, "field 'tvOrderKm'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  /**
   * Clears exactly the fields that inject sets, so a field added to one method must be added to
   * the other.
   */
  @Override public void reset(T target) {
    target.gifImage = null;
    target.orderStateText = null;
    target.orderKmText = null;
    target.viewPager = null;
  }
}
