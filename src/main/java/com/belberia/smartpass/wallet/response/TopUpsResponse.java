/*
 * Gson model for the top-up list reply: the JSON "data" array fills topUpDataList and "success"
 * fills a boolean.
 */
package com.belberia.smartpass.wallet.response;

import com.belberia.smartpass.wallet.data.TopUpData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopUpsResponse {

    /**
     * Stays null, not an empty list, when the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    public List<TopUpData> topUpDataList;

    /**
     * False when the reply omits "success".
     */
    @Expose
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<TopUpData> getTopUpDataList() {
        return topUpDataList;
    }

    public void setTopUpDataList(List<TopUpData> topUpDataList) {
        this.topUpDataList = topUpDataList;
    }
}
