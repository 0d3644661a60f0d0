/*
 * Connects a PaymentSelectorFragment to its layout. The title, subtitle and progress bar are found
 * by id and stored in the fragment, and the wallet and card buttons are routed to payFromWallet()
 * and payByCard(). Each lookup fails if the layout lacks the id or holds a different widget type
 * there. unbind() may run only once; it clears the fragment's view fields and takes the listeners
 * off both buttons.
 */
package com.belberia.smartpass.wallet.ui.payments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class PaymentSelectorFragment_ViewBinding implements Unbinder {
  private PaymentSelectorFragment target;

  private View walletButtonView;

  private View cardButtonView;

  @UiThread
  public PaymentSelectorFragment_ViewBinding(final PaymentSelectorFragment target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.subTitleTxt = Utils.findRequiredViewAsType(source, R.id.sub_title_txt, "field 'subTitleTxt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wallet_btn, "method 'payFromWallet'");
    walletButtonView = view;
    // The debouncing listener filters out taps that follow each other too closely, so a quick
    // double tap doesn't send two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payFromWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_btn, "method 'payByCard'");
    cardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payByCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.subTitleTxt = null;
    target.progressBar = null;

    // The listeners hold target, so they are taken off before the button references are dropped.
    walletButtonView.setOnClickListener(null);
    walletButtonView = null;
    cardButtonView.setOnClickListener(null);
    cardButtonView = null;
  }
}
