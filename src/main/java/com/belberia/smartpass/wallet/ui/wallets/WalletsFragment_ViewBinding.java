/*
 * Finds the RecyclerView in a WalletsFragment's layout and stores it in the fragment, failing if
 * the id is absent or is not a RecyclerView. unbind() nulls that field again and throws if called
 * a second time.
 */
package com.belberia.smartpass.wallet.ui.wallets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class WalletsFragment_ViewBinding implements Unbinder {
  private WalletsFragment target;

  @UiThread
  public WalletsFragment_ViewBinding(WalletsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
