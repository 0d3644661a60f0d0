/*
 * Gson model for a single top-up reply, mapping the JSON "data" object to topUpData and "success"
 * to a boolean.
 */
package com.belberia.smartpass.wallet.response;

import com.belberia.smartpass.wallet.data.TopUpData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopUpResponse {

    @SerializedName("data")
    @Expose
    public TopUpData topUpData;

    /**
     * A missing "success" key leaves this false, the default for a primitive boolean.
     */
    @Expose
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public TopUpData getTopUpData() {
        return topUpData;
    }

    public void setTopUpData(TopUpData topUpData) {
        this.topUpData = topUpData;
    }
}
