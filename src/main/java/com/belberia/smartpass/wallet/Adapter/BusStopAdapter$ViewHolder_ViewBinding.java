/*
 * Stores a bus stop row's name and zone text views, looked up by resource id, into a
 * BusStopAdapter.ViewHolder, and nulls them again in unbind. unbind may run only once.
 */
package com.belberia.smartpass.wallet.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class BusStopAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BusStopAdapter.ViewHolder target;

    @UiThread
    public BusStopAdapter$ViewHolder_ViewBinding(BusStopAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or is not a TextView, and names the
        // field in the message.
        target.name = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name'", TextView.class);
        target.zone = Utils.findRequiredViewAsType(source, R.id.zone_txt, "field 'zone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusStopAdapter.ViewHolder target = this.target;
        // A second call fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.zone = null;
    }
}
