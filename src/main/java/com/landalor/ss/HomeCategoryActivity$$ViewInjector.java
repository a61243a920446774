/*
 * Looks up three views of the activity by resource id through a ButterKnife finder and stores them
 * in its back-button, title and list fields; reset sets all three back to null.
 */
package com.landalor.ss;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class HomeCategoryActivity$$ViewInjector<T extends com.landalor.ss.HomeCategoryActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T activity, Object source)
  {
    // Each lookup passes the id and a field description to both finder calls, then casts the
    // result to the field's widget type.
    activity.backButton = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'"));
    activity.titleView = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tvUse, "field 'mTitle'"), R.id.tvUse, "field 'mTitle'"));
    activity.recyclerView = ((LFRecyclerView)finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'"));
  }
  
  @Override
  public void reset(T activity)
  {
    activity.backButton = null;
    activity.titleView = null;
    activity.recyclerView = null;
  }
}
