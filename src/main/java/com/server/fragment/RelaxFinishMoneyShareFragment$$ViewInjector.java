/*
 * Binds the fragment's recyclerView field to the required view with id recyView on inject, and
 * clears that field again on reset.
 */
package com.server.fragment;

import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

public class RelaxFinishMoneyShareFragment$$ViewInjector<T extends RelaxFinishMoneyShareFragment>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    paramT.recyclerView = ((MyXRecyclerView)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'"));
  }

  /**
   * After reset, recyclerView stays null until inject runs again.
   */
  public void reset(T paramT)
  {
    paramT.recyclerView = null;
  }
}
