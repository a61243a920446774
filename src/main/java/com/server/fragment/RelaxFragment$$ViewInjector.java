/*
 * Binds the fragment's recyclerView field to the required view with id recycler_view on inject,
 * and clears that field on reset.
 */
package com.server.fragment;

import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

public class RelaxFragment$$ViewInjector<T extends RelaxFragment>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    paramT.recyclerView = ((MyXRecyclerView)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.recycler_view, "field 'recyView'"), R.id.recycler_view, "field 'recyView'"));
  }

  /**
   * After reset, recyclerView stays null until the next inject.
   */
  public void reset(T paramT)
  {
    paramT.recyclerView = null;
  }
}
