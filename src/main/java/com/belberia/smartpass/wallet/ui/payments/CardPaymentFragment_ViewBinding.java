/*
 * Connects a CardPaymentFragment to its inflated layout. The constructor finds the card number,
 * expiry month, expiry year and CVC fields and the message text by id, casts each one to its
 * widget type and stores it in the fragment. It then makes taps on the pay button call the
 * fragment's pay(). unbind() undoes all of this once, so the fragment keeps no views after its
 * layout is gone.
 */
package com.belberia.smartpass.wallet.ui.payments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class CardPaymentFragment_ViewBinding implements Unbinder {
  private CardPaymentFragment target;

  /**
   * Held only so unbind() can take off the listener set here.
   */
  private View payButtonView;

  @UiThread
  public CardPaymentFragment_ViewBinding(final CardPaymentFragment target, View source) {
    this.target = target;

    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number_txt, "field 'cardNumber'", EditText.class);
    target.expiryMonth = Utils.findRequiredViewAsType(source, R.id.expiry_month_txt, "field 'expiryMonth'", EditText.class);
    target.expiryYear = Utils.findRequiredViewAsType(source, R.id.expiry_year_txt, "field 'expiryYear'", EditText.class);
    target.cvc = Utils.findRequiredViewAsType(source, R.id.cvc_txt, "field 'cvc'", EditText.class);
    target.messageTxt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'messageTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.card_pay_btn, "method 'pay'");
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
    CardPaymentFragment target = this.target;
    // target is nulled on the first call, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNumber = null;
    target.expiryMonth = null;
    target.expiryYear = null;
    target.cvc = null;
    target.messageTxt = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
