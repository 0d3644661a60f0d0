/*
 * A top-up offer; the dashboard turns the picked one into a card payment request, copying its id,
 * name and amount.
 */
package com.belberia.smartpass.wallet.data;

public class TopUpData {
    public String id;
    public String name;
    public Double amount;
    /**
     * Not copied into the payment request.
     */
    public String currency;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
