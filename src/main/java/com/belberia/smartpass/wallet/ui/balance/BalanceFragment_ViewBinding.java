/*
 * Connects BalanceFragment's two text fields and its add-fund click handler to views found under a
 * given root, and undoes all of it in unbind. The constructor does every lookup at once, and
 * unbind may run only once per binding.
 */
package com.belberia.smartpass.wallet.ui.balance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class BalanceFragment_ViewBinding implements Unbinder {
  private BalanceFragment target;

  private View view7f080047;

  @UiThread
  public BalanceFragment_ViewBinding(final BalanceFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail right here when the id is absent or the view has another type, instead
    // of leaving a null field.
    target.warningTxt = Utils.findRequiredViewAsType(source, R.id.balance_warning, "field 'warningTxt'", TextView.class);
    target.availableBalanceTxt = Utils.findRequiredViewAsType(source, R.id.available_balance, "field 'availableBalanceTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_fund, "method 'goToAddFunds'");
    view7f080047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAddFunds();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warningTxt = null;
    target.availableBalanceTxt = null;

    // Removing the listener drops the view's reference to the fragment.
    view7f080047.setOnClickListener(null);
    view7f080047 = null;
  }
}
