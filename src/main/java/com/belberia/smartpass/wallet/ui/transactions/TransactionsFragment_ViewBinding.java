/*
 * Binds TransactionsFragment's recyclerView and progressBar to views found by id in the source
 * view, and releases them on unbind. The constructor fails if either view is absent or of another
 * type. unbind nulls both fields and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.belberia.smartpass.wallet.ui.transactions;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberia.smartpass.wallet.R;

public class TransactionsFragment_ViewBinding implements Unbinder {
  private TransactionsFragment target;

  public TransactionsFragment_ViewBinding(TransactionsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TransactionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a repeated unbind fails the null check above instead of running again.
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
