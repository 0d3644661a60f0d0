/*
 * Envelope for transaction history: a list of payment requests under data, null when the key is
 * missing.
 */
package com.belberia.smartpass.wallet.response;

import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionsResponse {
    @SerializedName("data")
    public List<PaymentRequestData> transactions;

    public boolean success;

    public List<PaymentRequestData> getTransactions() {
        return transactions;
    }
}
