/*
 * Binds HomeFragment's six view fields and six click handlers to views under a given root, and
 * reverses all of it in unbind. The mute button is both a field and a click target, so it is
 * looked up once and then cast. Each clickable view is kept in its own field so that unbind can
 * detach its listener.
 */
package com.belberia.smartpass.wallet.ui.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view7f0800f7;

  private View view7f080047;

  private View view7f0801b5;

  private View view7f080054;

  private View view7f0801c3;

  private View view7f080133;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails immediately when the id is absent from the layout or the view has
    // another type, instead of leaving a null field for later.
    target.accountNumberTxt = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumberTxt'", TextView.class);
    target.fullNameTxt = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullNameTxt'", TextView.class);
    target.paymentModeImg = Utils.findRequiredViewAsType(source, R.id.qr_code_img, "field 'paymentModeImg'", ImageView.class);
    target.muteNotice = Utils.findRequiredViewAsType(source, R.id.mute_notice, "field 'muteNotice'", TextView.class);
    target.paymentModeTxt = Utils.findRequiredViewAsType(source, R.id.payment_mode_txt, "field 'paymentModeTxt'", TextView.class);
    // One lookup serves both the muteButton field and the onMute listener; castView checks the
    // view's type against ImageButton.
    view = Utils.findRequiredView(source, R.id.mute_btn, "field 'muteButton' and method 'onMute'");
    target.muteButton = Utils.castView(view, R.id.mute_btn, "field 'muteButton'", ImageButton.class);
    view7f0800f7 = view;
    // The debounced listener ignores a second click until a reset is posted back to the main
    // thread, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMute();
      }
    });
    // The remaining five views only get click listeners, each forwarding to one HomeFragment
    // navigation method.
    view = Utils.findRequiredView(source, R.id.add_fund, "method 'goToAddFund'");
    view7f080047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAddFund();
      }
    });
    view = Utils.findRequiredView(source, R.id.tickets_btn, "method 'goToTickets'");
    view7f0801b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTickets();
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_btn, "method 'goToBalancer'");
    view7f080054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBalancer();
      }
    });
    view = Utils.findRequiredView(source, R.id.transaction_btn, "method 'journeyPlanner'");
    view7f0801c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.journeyPlanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_select_btn, "method 'goToTravelCard'");
    view7f080133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTravelCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Bindings can be cleared only once; a repeated unbind throws because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old views, so the fragment no
    // longer points at a destroyed hierarchy.
    target.accountNumberTxt = null;
    target.fullNameTxt = null;
    target.paymentModeImg = null;
    target.muteNotice = null;
    target.paymentModeTxt = null;
    target.muteButton = null;

    // Detaching every listener removes each view's reference to the fragment.
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
    view7f080047.setOnClickListener(null);
    view7f080047 = null;
    view7f0801b5.setOnClickListener(null);
    view7f0801b5 = null;
    view7f080054.setOnClickListener(null);
    view7f080054 = null;
    view7f0801c3.setOnClickListener(null);
    view7f0801c3 = null;
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
  }
}
