/*
 * Binds NavigationLocationActivity's four views after its layout is set. inject fills backView,
 * addressText, latLngText and navigationButton from tvCallBack, tvAddress, tvLatLng and
 * btnNavigation. reset nulls the same four fields.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class NavigationLocationActivity$$ViewInjector<T extends com.landalor.ss.NavigationLocationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field name when its id is missing, so the layout
    // must define all four ids.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'backView'");
    target.backView = finder.castView(view, R.id.tvCallBack, "field 'backView'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.tvAddress, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.tvLatLng, "field 'latLngText'");
    target.latLngText = finder.castView(view, R.id.tvLatLng, "field 'latLngText'");
    // castView checks the view against the field's type, so btnNavigation must be a Button in the
    // layout.
    view = finder.findRequiredView(source, R.id.btnNavigation, "field 'navigationButton'");
    target.navigationButton = finder.castView(view, R.id.btnNavigation, "field 'navigationButton'");
  }

  @Override public void reset(T target) {
    target.backView = null;
    target.addressText = null;
    target.latLngText = null;
    target.navigationButton = null;
  }
}
