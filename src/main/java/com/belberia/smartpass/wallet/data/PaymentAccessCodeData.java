/*
 * Access code the API issues for a card charge, read from the access_code key.
 */
package com.belberia.smartpass.wallet.data;

import com.google.gson.annotations.SerializedName;

public class PaymentAccessCodeData {
    @SerializedName("access_code")
    public String code;

    public String getCode() {
        return code;
    }
}
