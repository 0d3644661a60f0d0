/*
 * Finds a route row's name text view by resource id and stores it into a RouteAdapter.ViewHolder;
 * unbind nulls that view and the stored target.
 */
package com.belberia.smartpass.wallet.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class RouteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RouteAdapter.ViewHolder target;

    @UiThread
    public RouteAdapter$ViewHolder_ViewBinding(RouteAdapter.ViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RouteAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
