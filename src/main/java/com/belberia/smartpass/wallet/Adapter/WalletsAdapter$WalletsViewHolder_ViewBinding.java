/*
 * Binds and releases the four views of one wallet list row on a WalletsViewHolder: the constructor
 * finds each view by id inside the row view and stores it in the holder's package-visible fields,
 * and unbind clears those fields again. unbind works once per binding, and a second call throws
 * because the target has already been set to null.
 */
package com.belberia.smartpass.wallet.Adapter;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class WalletsAdapter$WalletsViewHolder_ViewBinding implements Unbinder {
  private WalletsAdapter.WalletsViewHolder target;

  @UiThread
  public WalletsAdapter$WalletsViewHolder_ViewBinding(WalletsAdapter.WalletsViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the row view lacks this id or holds a
    // view of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balanceTxt'", TextView.class);
    target.muteSwitch = Utils.findRequiredViewAsType(source, R.id.mute_btn, "field 'muteSwitch'", Switch.class);
    target.balanceWaning = Utils.findRequiredViewAsType(source, R.id.balance_warning, "field 'balanceWaning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletsAdapter.WalletsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.balanceTxt = null;
    target.muteSwitch = null;
    target.balanceWaning = null;
  }
}
