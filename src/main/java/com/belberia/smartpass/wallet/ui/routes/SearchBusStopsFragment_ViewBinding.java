/*
 * Finds the five views of SearchBusStopsFragment by id and stores them in its fields; unbind sets
 * them back to null. No click listeners are bound here; taps on stops reach the fragment through
 * its list adapter.
 */
package com.belberia.smartpass.wallet.ui.routes;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class SearchBusStopsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SearchBusStopsFragment target;

  @UiThread
  public SearchBusStopsFragment_ViewBinding(SearchBusStopsFragment target, View source) {
    this.target = target;

    // Throws if a required id is missing or the view has the wrong type.
    target.info = Utils.findRequiredViewAsType(source, R.id.info_txt, "field 'info'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.stopsInfo = Utils.findRequiredViewAsType(source, R.id.stops_info, "field 'stopsInfo'", TextView.class);
    target.originInfo = Utils.findRequiredViewAsType(source, R.id.origin_info, "field 'originInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBusStopsFragment target = this.target;
    // Calling unbind a second time fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.stopsInfo = null;
    target.originInfo = null;
  }
}
