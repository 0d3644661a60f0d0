/*
 * Request body and response payload for invoices. The dashboard builds a top-up with type, amount,
 * mode, title, top-up and source account, and the API answers with a copy carrying id and status.
 * The dashboard waits for a non-null id, and card payment waits for status "processed".
 */
package com.belberia.smartpass.wallet.data;

import com.google.gson.annotations.SerializedName;

/**
 * An invoice: a fare ticket or a top-up. status is "pending", "processed" or "cancelled"; state
 * becomes "engaged" once a validator has taken the ticket. mode is "direct-pay" (from the wallet)
 * or "card". Unset fields stay null and are left out of the request body.
 */
public class PaymentRequestData {
    /**
     * Stays null until the server has created the request; the dashboard opens the review only
     * once it is set.
     */
    public String id;
    public String status;
    public String state;
    @SerializedName("transaction_reference")
    public String transactionReference;
    public String title;
    @SerializedName("sub_title")
    public String subTitle;
    /**
     * The dashboard copies this from the chosen top-up's amount.
     */
    public Double amount;
    public String currency;
    public String mode;
    public String type;
    /**
     * Kept as the server's string; nothing here parses it as a date.
     */
    @SerializedName("date_created")
    public String dateCreated;
    /**
     * fare, origin, destination and route have setters but no getters here.
     */
    public String fare;
    public String origin;
    public String destination;
    public String route;
    /**
     * In the top-up flow this holds the chosen top-up's id.
     */
    @SerializedName("top_up")
    public String topUp;
    /**
     * In the top-up flow this holds the selected wallet's id.
     */
    @SerializedName("source_account")
    public String sourceAccount;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getState() {
        return state;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getType() {
        return type;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setTopUp(String topUp) {
        this.topUp = topUp;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }
}
