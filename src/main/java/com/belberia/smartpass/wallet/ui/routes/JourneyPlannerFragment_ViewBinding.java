/*
 * Connects JourneyPlannerFragment's view fields and click handlers to its inflated layout, and
 * undoes this in unbind. The constructor finds each view by id, casts it to the expected type and
 * stores it in the fragment's package-visible fields. On the five buttons it installs debouncing
 * listeners that call the matching fragment method. The button views are also kept here, so unbind
 * can detach their listeners after the fragment's fields are nulled.
 */
package com.belberia.smartpass.wallet.ui.routes;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class JourneyPlannerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private JourneyPlannerFragment target;

  /**
   * Kept apart from target.okButton so the listener can still be removed after that field is
   * nulled.
   */
  private View okButtonView;

  private View buyButtonView;

  private View destinationButtonView;

  private View cancelButtonView;

  /**
   * The start button has no field in the fragment, so this is the only reference to it, and it is
   * needed to detach its listener.
   */
  private View startButtonView;

  @UiThread
  public JourneyPlannerFragment_ViewBinding(JourneyPlannerFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the message includes the
    // description string so the failing field can be identified.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.fromTxt = Utils.findRequiredViewAsType(source, R.id.from_txt, "field 'fromTxt'", TextView.class);
    target.toTxt = Utils.findRequiredViewAsType(source, R.id.to_txt, "field 'toTxt'", TextView.class);
    target.zoneTxt = Utils.findRequiredViewAsType(source, R.id.zone_txt, "field 'zoneTxt'", TextView.class);
    target.destinationZoneTxt = Utils.findRequiredViewAsType(source, R.id.zone_to_txt, "field 'destinationZoneTxt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okButton' and method 'getFares'");
    target.okButton = Utils.castView(view, R.id.ok_btn, "field 'okButton'", Button.class);
    okButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap triggers getFares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFares();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyButton' and method 'buyTicket'");
    target.buyButton = Utils.castView(view, R.id.buy_btn, "field 'buyButton'", Button.class);
    buyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyTicket();
      }
    });
    target.amountTxt = Utils.findRequiredViewAsType(source, R.id.amount_txt, "field 'amountTxt'", TextView.class);
    target.routeText = Utils.findRequiredViewAsType(source, R.id.route_txt, "field 'routeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.destination_btn, "field 'destinationButton' and method 'selectDestination'");
    target.destinationButton = Utils.castView(view, R.id.destination_btn, "field 'destinationButton'", Button.class);
    destinationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDestination();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelButton' and method 'cancel'");
    target.cancelButton = Utils.castView(view, R.id.cancel_btn, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // Only the method is named, because only a click handler is bound for this id.
    view = Utils.findRequiredView(source, R.id.start_btn, "method 'selectStartBustStop'");
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStartBustStop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JourneyPlannerFragment target = this.target;
    // A second call fails fast instead of dereferencing the listener views, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from keeping the old view tree alive after its
    // view is destroyed.
    target.group = null;
    target.fromTxt = null;
    target.toTxt = null;
    target.zoneTxt = null;
    target.destinationZoneTxt = null;
    target.progressBar = null;
    target.okButton = null;
    target.buyButton = null;
    target.amountTxt = null;
    target.routeText = null;
    target.destinationButton = null;
    target.cancelButton = null;

    // Listeners are removed so the detached views no longer call into the fragment.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
    destinationButtonView.setOnClickListener(null);
    destinationButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
