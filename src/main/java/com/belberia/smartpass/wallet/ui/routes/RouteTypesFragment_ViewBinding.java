/*
 * Connects a RouteTypesFragment to its layout by finding the title text, the RecyclerView and the
 * progress bar by id and storing them in the fragment. Each lookup fails if the id is missing or
 * holds another widget type. With no click handlers, unbind() only has to null those three fields,
 * and it may run only once.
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

public class RouteTypesFragment_ViewBinding implements Unbinder {
  private RouteTypesFragment target;

  @UiThread
  public RouteTypesFragment_ViewBinding(RouteTypesFragment target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteTypesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
