/*
 * Callback that reports the position of a clicked list item view.
 */
package com.belberia.smartpass.wallet.interfaces.fragments;

public interface OnListItemViewClick {
    public void onItemViewClick(int position);
}
