/*
 * Envelope for one transaction, a payment request under data, read only through its public fields.
 */
package com.belberia.smartpass.wallet.response;

import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.google.gson.annotations.SerializedName;

public class TransactionResponse {
    @SerializedName("data")
    public PaymentRequestData paymentRequestData;

    public boolean success;
}
