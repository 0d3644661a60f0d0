package com.belberia.smartpass.wallet.data;

import com.google.gson.annotations.SerializedName;

/**
 * A priced item, such as the one a fare charges for.
 */
public class Item {
    public String id;
    @SerializedName("payment_id")
    public String paymentId;
    public Double amount;

    public String getId() {
        return id;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public Double getAmount() {
        return amount;
    }
}
