/*
 * Binds the three views of the service list screen into the activity's fields, and clears them
 * again in reset. Each lookup goes through findRequiredView and then castView. If an id is missing
 * from the layout, or its view has another type, inject fails and names the quoted field.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ServerListNewsActivity$$ViewInjector<T extends ServerListNewsActivity>
		implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, T activity, Object source)
	{
		activity.recyclerView = ((RecyclerView)finder.castView(finder.findRequiredView(source,
				R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'"));
		activity.backButton = ((ImageView)finder.castView(finder.findRequiredView(source,
				R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'"));
		activity.titleView = ((TextView)finder.castView(finder.findRequiredView(source,
				R.id.tvtitle, "field 'tvtitle'"), R.id.tvtitle, "field 'tvtitle'"));
	}
	
	@Override
	public void reset(T activity)
	{
		activity.recyclerView = null;
		activity.backButton = null;
		activity.titleView = null;
	}
}
