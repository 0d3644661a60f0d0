/*
 * Callback that passes a clicked wallet to its listener.
 */
package com.belberia.smartpass.wallet.interfaces.adapters;

import com.belberia.smartpass.wallet.data.Wallet;

public interface OnWalletViewClickListener {
    abstract void onClicked( Wallet wallet );
}
