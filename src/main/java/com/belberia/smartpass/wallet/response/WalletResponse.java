/*
 * Gson model for a single-wallet reply, where "data" becomes wallet and "success" becomes status.
 */
package com.belberia.smartpass.wallet.response;

import com.belberia.smartpass.wallet.data.Wallet;
import com.google.gson.annotations.SerializedName;

public class WalletResponse {
    @SerializedName("data")
    public Wallet wallet;

    /**
     * A boxed Boolean, so it is null when the reply omits "success", and callers that unbox it
     * must check for null first.
     */
    @SerializedName("success")
    public Boolean status;

    public WalletResponse(Wallet wallet, Boolean status) {
        this.wallet = wallet;
        this.status = status;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
