/*
 * ButterKnife binder that finds the map view in the inflated layout, assigns it to the fragment's
 * field, and clears that field again on unbind.
 */
package com.belberia.smartpass.wallet.ui.Ticket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;
import com.google.android.gms.maps.MapView;

public class LocationFinderFragment_ViewBinding implements Unbinder {
  private LocationFinderFragment target;

  public LocationFinderFragment_ViewBinding(LocationFinderFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    LocationFinderFragment target = this.target;
    // Unbind can run only once; target was nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
