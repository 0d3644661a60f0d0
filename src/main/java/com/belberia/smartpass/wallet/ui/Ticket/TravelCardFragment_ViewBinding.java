/*
 * ButterKnife binder that assigns four views of the travel-card layout to the fragment's fields
 * and wires the start button to goToStartJourney through a debouncing click listener. Unbind nulls
 * the fields and removes the listener, and can run only once.
 */
package com.belberia.smartpass.wallet.ui.Ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class TravelCardFragment_ViewBinding implements Unbinder {
  private TravelCardFragment target;

  /**
   * Keeps the start button so unbind can remove its click listener.
   */
  private View view7f080181;

  public TravelCardFragment_ViewBinding(final TravelCardFragment target, View source) {
    this.target = target;

    View view;
    target.accountNumberTxt = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumberTxt'", TextView.class);
    target.fullNameTxt = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullNameTxt'", TextView.class);
    target.paymentModeImg = Utils.findRequiredViewAsType(source, R.id.qr_code_img, "field 'paymentModeImg'", ImageView.class);
    target.muteNotice = Utils.findRequiredViewAsType(source, R.id.mute_notice, "field 'muteNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_btn, "method 'goToStartJourney'");
    view7f080181 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToStartJourney();
      }
    });
  }

  @Override
  public void unbind() {
    TravelCardFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNumberTxt = null;
    target.fullNameTxt = null;
    target.paymentModeImg = null;
    target.muteNotice = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // button.
    view7f080181.setOnClickListener(null);
    view7f080181 = null;
  }
}
