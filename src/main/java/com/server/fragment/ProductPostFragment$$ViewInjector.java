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
   * findRequiredView throws if an id is missing from the layout, and the quoted field name appears
   * in that error.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    ((T)target).contentEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    ((T)target).uploadImageLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.rlUploadImage, "field 'rlUploadImage'"), R.id.rlUploadImage, "field 'rlUploadImage'");
    ((T)target).cateRecycler = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewCate, "field 'recyViewCate'"), R.id.recyViewCate, "field 'recyViewCate'");
    ((T)target).addressLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'"), R.id.rlAddress, "field 'rlAddress'");
    ((T)target).addressText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    ((T)target).imageRecycler = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'"), R.id.recyViewImg, "field 'mRecyImg'");
    ((T)target).lookAreaLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlLookArea, "field 'rlLookArea'"), R.id.rlLookArea, "field 'rlLookArea'");
    ((T)target).areaRangeText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTextKm, "field 'tvTextKm'"), R.id.tvTextKm, "field 'tvTextKm'");
    ((T)target).finishButton = (Button) finder.castView(finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish'"), R.id.tvFinish, "field 'tvFinish'");
  }

  /**
   * Clears every bound view so the fragment does not hold views after its layout is gone. Any use
   * of them after this sees null.
   */
  @Override
  public void reset(T target)
  {
    ((T)target).contentEdit = null;
    ((T)target).uploadImageLayout = null;
    ((T)target).cateRecycler = null;
    ((T)target).addressLayout = null;
    ((T)target).addressText = null;
    ((T)target).imageRecycler = null;
    ((T)target).lookAreaLayout = null;
    ((T)target).areaRangeText = null;
    ((T)target).finishButton = null;
  }
}
