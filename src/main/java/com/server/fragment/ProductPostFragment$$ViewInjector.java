/*
 * Binds ProductPostFragment's annotated view fields to the views of its inflated layout, and
 * unbinds them again. inject finds each of the nine ids as a required view in the given source,
 * casts it to the field's declared type and stores it on the target. reset sets the same nine
 * fields back to null so the fragment no longer holds the views.
 */
package com.server.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class ProductPostFragment$$ViewInjector<T extends com.server.fragment.ProductPostFragment>
    implements ButterKnife.Injector<T>
{

  /**
   * findRequiredView fails when an id is absent from the source, so a layout that lacks any of
   * these ids makes binding throw instead of leaving a field null.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.contentEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    target.uploadImageLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.rlUploadImage, "field 'rlUploadImage'"), R.id.rlUploadImage, "field 'rlUploadImage'");
    target.cateRecycler = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewCate, "field 'recyViewCate'"), R.id.recyViewCate, "field 'recyViewCate'");
    target.addressLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'"), R.id.rlAddress, "field 'rlAddress'");
    target.addressText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.imageRecycler = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'"), R.id.recyViewImg, "field 'mRecyImg'");
    target.lookAreaLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlLookArea, "field 'rlLookArea'"), R.id.rlLookArea, "field 'rlLookArea'");
    target.areaRangeText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTextKm, "field 'tvTextKm'"), R.id.tvTextKm, "field 'tvTextKm'");
    target.finishButton = (Button) finder.castView(finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish'"), R.id.tvFinish, "field 'tvFinish'");
  }

  /**
   * Clears every reference that inject set; after this, any fragment code that reads these fields
   * sees null.
   */
  @Override
  public void reset(T target)
  {
    target.contentEdit = null;
    target.uploadImageLayout = null;
    target.cateRecycler = null;
    target.addressLayout = null;
    target.addressText = null;
    target.imageRecycler = null;
    target.lookAreaLayout = null;
    target.areaRangeText = null;
    target.finishButton = null;
  }
}
