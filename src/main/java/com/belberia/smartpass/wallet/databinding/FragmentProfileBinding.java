/*
 * Declares the data-binding type for the fragment_profile layout. It holds final references to the
 * layout's ten views, including a ConstraintLayout, and two bindable variables, a User and a
 * ProfileViewModel. Setting a variable is left abstract to the concrete subclass, while the
 * getters return whatever was last stored. The static inflate and bind overloads all resolve to
 * ViewDataBinding's inflateInternal or bind with the fragment_profile layout id. The shorter
 * overloads pass DataBindingUtil's default component in place of an explicit one.
 */
package com.belberia.smartpass.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.ui.profile.ProfileViewModel;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountName;

  @NonNull
  public final ToggleButton editName;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final ConstraintLayout updateNameContainer;

  /**
   * Protected so the subclass's setter can store it; getUser returns null until a user has been
   * set.
   */
  @Bindable
  protected User mUser;

  @Bindable
  protected ProfileViewModel mProfileViewModel;

  /**
   * The subclass finds the views and passes them in, and _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountName, ToggleButton editName, EditText firstName, Guideline guideline14,
      Guideline guideline15, EditText lastName, TextView textView13, TextView textView9,
      Button updateButton, ConstraintLayout updateNameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountName = accountName;
    this.editName = editName;
    this.firstName = firstName;
    this.guideline14 = guideline14;
    this.guideline15 = guideline15;
    this.lastName = lastName;
    this.textView13 = textView13;
    this.textView9 = textView9;
    this.updateButton = updateButton;
    this.updateNameContainer = updateNameContainer;
  }

  /**
   * Left abstract so the concrete subclass decides what setting the user does beyond storing it.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setProfileViewModel(@Nullable ProfileViewModel profileViewModel);

  @Nullable
  public ProfileViewModel getProfileViewModel() {
    return mProfileViewModel;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered on DataBindingUtil, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and gets no layout parameters from
    // a parent.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_profile, since bind resolves
    // the binding by that layout id.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
