/*
 * Binds ProfileFragment's label, container and name fields. It forwards the edit toggle's checked
 * changes to onToggleEdit and debounced update clicks to updateName, and unbind removes the fields
 * and listeners.
 */
package com.belberia.smartpass.wallet.ui.profile;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View editNameView;

  private View updateButtonView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.accountNameTxtView = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountNameTxtView'", TextView.class);
    target.updateNameContainer = Utils.findRequiredViewAsType(source, R.id.update_name_container, "field 'updateNameContainer'", ConstraintLayout.class);
    target.firstNameTxt = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameTxt'", EditText.class);
    target.lastNameTxt = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameTxt'", EditText.class);
    // The edit toggle is only used for its callback, not stored as a field, and must be a
    // CompoundButton or the cast fails.
    view = Utils.findRequiredView(source, R.id.edit_name, "method 'onToggleEdit'");
    editNameView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onToggleEdit(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_button, "method 'updateName'");
    updateButtonView = view;
    // Debouncing keeps a double tap from running validation and the update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, and then both listeners are detached so the views release the
    // fragment.
    target.accountNameTxtView = null;
    target.updateNameContainer = null;
    target.firstNameTxt = null;
    target.lastNameTxt = null;

    ((CompoundButton) editNameView).setOnCheckedChangeListener(null);
    editNameView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
