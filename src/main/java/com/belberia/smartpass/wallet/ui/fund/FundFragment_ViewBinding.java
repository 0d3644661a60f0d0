/*
 * Wires clicks on the add-fund view to FundFragment.goToTopUpsList, with no field bindings, and
 * removes that wiring in unbind.
 */
package com.belberia.smartpass.wallet.ui.fund;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class FundFragment_ViewBinding implements Unbinder {
  private FundFragment target;

  private View view7f080047;

  @UiThread
  public FundFragment_ViewBinding(final FundFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_fund, "method 'goToTopUpsList'");
    view7f080047 = view;
    // The debouncing listener ignores repeat clicks until a posted reset runs on the main thread,
    // so a quick double tap calls goToTopUpsList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTopUpsList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundFragment target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view7f080047.setOnClickListener(null);
    view7f080047 = null;
  }
}
