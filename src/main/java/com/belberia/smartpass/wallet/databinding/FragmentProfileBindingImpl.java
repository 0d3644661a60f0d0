/*
 * Concrete binding for the profile layout. It finds the layout's views by id in one pass, hands
 * them to the parent constructor, and tracks pending work in a dirty-flag word. setUser and
 * setProfileViewModel only store the value and raise no flag, and executeBindings only reads and
 * clears the flags, so no view is written from either variable. setVariable lets generic code set
 * either variable by its numeric binding id.
 */
package com.belberia.smartpass.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.ui.profile.ProfileViewModel;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root view, so these
        // slots run from 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView9, 1);
        sViewsWithIds.put(R.id.guideline14, 2);
        sViewsWithIds.put(R.id.account_name, 3);
        sViewsWithIds.put(R.id.guideline15, 4);
        sViewsWithIds.put(R.id.update_name_container, 5);
        sViewsWithIds.put(R.id.textView13, 6);
        sViewsWithIds.put(R.id.first_name, 7);
        sViewsWithIds.put(R.id.last_name, 8);
        sViewsWithIds.put(R.id.update_button, 9);
        sViewsWithIds.put(R.id.edit_name, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at index 0 plus the ten views with ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ToggleButton) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view, where
        // bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the layout dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 2 only; because the two setters raise no bits, this is how the flags
                // become non-zero after the first executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: user, 1: profileViewModel
        if (2 == variableId) {
            setUser((User) variable);
        }
        else if (1 == variableId) {
            setProfileViewModel((ProfileViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable was not applied here.
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable User User) {
        this.mUser = User;
    }
    public void setProfileViewModel(@Nullable ProfileViewModel ProfileViewModel) {
        this.mProfileViewModel = ProfileViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no observable fields registered, no change notification is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps an invalidateAll from another thread from
            // landing between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
