/*
 * ButterKnife binder that looks up the eight views of the start-journey layout by id, assigns them
 * to the fragment's fields with a type check, and nulls all of them on unbind. The ids and types
 * here must match the fragment's @BindView fields; a missing id or a different view type makes the
 * constructor throw instead of leaving a field null.
 */
package com.belberia.smartpass.wallet.ui.Ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class StartJourneyFragment_ViewBinding implements Unbinder {
  private StartJourneyFragment target;

  public StartJourneyFragment_ViewBinding(StartJourneyFragment target, View source) {
    // The target is kept so unbind can clear the same fragment's fields later.
    this.target = target;

    target.accountNumberTxt = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumberTxt'", TextView.class);
    target.fullNameTxt = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullNameTxt'", TextView.class);
    target.paymentModeImg = Utils.findRequiredViewAsType(source, R.id.qr_code_img, "field 'paymentModeImg'", ImageView.class);
    target.muteNotice = Utils.findRequiredViewAsType(source, R.id.mute_notice, "field 'muteNotice'", TextView.class);
    target.contactlessImg = Utils.findRequiredViewAsType(source, R.id.contactless_img, "field 'contactlessImg'", ImageView.class);
    target.paymentModeTxt = Utils.findRequiredViewAsType(source, R.id.payment_mode_txt, "field 'paymentModeTxt'", TextView.class);
    target.transactionReference = Utils.findRequiredViewAsType(source, R.id.transaction_reference, "field 'transactionReference'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StartJourneyFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields, such as its LiveData observers or
    // stopPoller, would find them null.
    target.accountNumberTxt = null;
    target.fullNameTxt = null;
    target.paymentModeImg = null;
    target.muteNotice = null;
    target.contactlessImg = null;
    target.paymentModeTxt = null;
    target.transactionReference = null;
    target.progressBar = null;
  }
}
