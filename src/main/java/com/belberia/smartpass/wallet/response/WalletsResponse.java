/*
 * Gson model for the wallet list reply, mapping "data" to a Wallet array and "success" to status.
 */
package com.belberia.smartpass.wallet.response;

import com.belberia.smartpass.wallet.data.Wallet;
import com.google.gson.annotations.SerializedName;

public class WalletsResponse {
    /**
     * Null, not an empty array, when "data" is absent.
     */
    @SerializedName("data")
    public Wallet[] wallets;

    /**
     * A boxed Boolean: it is null if "success" is absent, and the constructor stores its success
     * argument here.
     */
    @SerializedName("success")
    public Boolean status;

    public WalletsResponse(Wallet[] wallets, Boolean success) {
        this.wallets = wallets;
        this.status = success;
    }

    public Wallet[] getWallets() {
        return wallets;
    }

    public void setWallets(Wallet[] wallets) {
        this.wallets = wallets;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
