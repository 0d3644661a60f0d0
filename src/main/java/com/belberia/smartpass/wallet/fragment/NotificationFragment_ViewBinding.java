/*
 * Binds NotificationFragment's titleTxt and infoTxt to the views with ids title and info, in the
 * form ButterKnife.bind uses, and nulls both fields on unbind.
 */
package com.belberia.smartpass.wallet.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTxt'", TextView.class);
    target.infoTxt = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // The first unbind drops the target, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.infoTxt = null;
  }
}
