/*
 * Looks up five views of a transaction row by resource id and stores them into
 * TransactionsAdapter.TransactionsViewHolder: the title, reference, amount and date text views,
 * plus the direction image. unbind nulls all five and the target. Each lookup stands alone, so
 * their order carries no dependency.
 */
package com.belberia.smartpass.wallet.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class TransactionsAdapter$TransactionsViewHolder_ViewBinding implements Unbinder {
    private TransactionsAdapter.TransactionsViewHolder target;

    @UiThread
    public TransactionsAdapter$TransactionsViewHolder_ViewBinding(TransactionsAdapter.TransactionsViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.transactionRef = Utils.findRequiredViewAsType(source, R.id.transaction_ref, "field 'transactionRef'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.transactionDate = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'transactionDate'", TextView.class);
        // The direction view is checked as an ImageView, unlike the four TextViews above; a layout
        // with another view type at that id fails here.
        target.directionImage = Utils.findRequiredViewAsType(source, R.id.direction_img, "field 'directionImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionsAdapter.TransactionsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.transactionRef = null;
        target.amount = null;
        target.transactionDate = null;
        target.directionImage = null;
    }
}
