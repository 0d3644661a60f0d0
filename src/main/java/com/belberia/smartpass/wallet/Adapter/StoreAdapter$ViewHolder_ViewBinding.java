/*
 * Assigns the store row's name text view, found by resource id, to a StoreAdapter.ViewHolder, and
 * on unbind releases both that view and the holder reference.
 */
package com.belberia.smartpass.wallet.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class StoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StoreAdapter.ViewHolder target;

    @UiThread
    public StoreAdapter$ViewHolder_ViewBinding(StoreAdapter.ViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and cleared before the fields, so a repeated call fails at
        // the null check.
        StoreAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
