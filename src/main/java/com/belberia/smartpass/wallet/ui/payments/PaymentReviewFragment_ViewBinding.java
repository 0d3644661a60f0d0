/*
 * Binds PaymentReviewFragment to its inflated layout. The constructor looks up each required view,
 * assigns it to the fragment's fields, and routes cancel and pay clicks to goToHome and pay.
 * unbind reverses all of it once.
 */
package com.belberia.smartpass.wallet.ui.payments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class PaymentReviewFragment_ViewBinding implements Unbinder {
  private PaymentReviewFragment target;

  /**
   * These button views are kept so that unbind can detach their click listeners after the
   * fragment's fields have been cleared.
   */
  private View cancelButtonView;

  private View payButtonView;

  @UiThread
  public PaymentReviewFragment_ViewBinding(final PaymentReviewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or has the wrong type,
    // and the message names the field.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'itemName'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount_txt, "field 'amount'", TextView.class);
    target.storeAccount = Utils.findRequiredViewAsType(source, R.id.store_account_txt, "field 'storeAccount'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_txt, "field 'storeName'", TextView.class);
    target.counterTxt = Utils.findRequiredViewAsType(source, R.id.counter_txt, "field 'counterTxt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelButton' and method 'goToHome'");
    target.cancelButton = Utils.castView(view, R.id.cancel_btn, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap does not call
    // goToHome twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_by_id_btn, "field 'payButton' and method 'pay'");
    target.payButton = Utils.castView(view, R.id.pay_by_id_btn, "field 'payButton'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentReviewFragment target = this.target;
    // A second unbind throws. The target is cleared first so the binder cannot act on the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.amount = null;
    target.storeAccount = null;
    target.storeName = null;
    target.counterTxt = null;
    target.progressBar = null;
    target.cancelButton = null;
    target.payButton = null;

    // Removing the listeners drops their references to the fragment, so the views no longer hold
    // it.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
