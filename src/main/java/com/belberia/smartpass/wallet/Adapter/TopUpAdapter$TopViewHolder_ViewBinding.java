/*
 * Fills the name and amount text views of a top-up row into TopUpAdapter.TopViewHolder by resource
 * id, and sets them back to null on unbind. The holder's getters return exactly these fields, so
 * they give null before binding and after unbind.
 */
package com.belberia.smartpass.wallet.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class TopUpAdapter$TopViewHolder_ViewBinding implements Unbinder {
    private TopUpAdapter.TopViewHolder target;

    @UiThread
    public TopUpAdapter$TopViewHolder_ViewBinding(TopUpAdapter.TopViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount_txt, "field 'amount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopUpAdapter.TopViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.amount = null;
    }
}
