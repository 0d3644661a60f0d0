/*
 * A wallet account as the API returns it, with number, currency, balance, mute flag and checksum.
 * setMuted is its only setter, so a new Wallet with just muted set carries nothing else.
 */
package com.belberia.smartpass.wallet.data;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are boxed so that a Wallet carrying only muted (the mute PATCH body) serializes to just
 * that key.
 */
public class Wallet {
    public String id;
    @SerializedName("account_id")
    public String accountId;
    @SerializedName("account_number")
    public String accountNumber;
    public String currency;
    @SerializedName("available_balance")
    public Double availableBalance;
    public Boolean muted;
    /**
     * Read as given; nothing here computes or checks it.
     */
    @SerializedName("transaction_checksum")
    public String transactionChecksum;

    public String getId() {
        return id;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getAvailableBalance() {
        return availableBalance;
    }

    public Boolean getMuted() {
        // Returns the boxed value, so a caller unboxing it to boolean must handle null.
        return muted;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public String getTransactionChecksum() {
        return transactionChecksum;
    }
}
