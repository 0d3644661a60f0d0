/*
 * validateCard returns the Paystack Card's own isValid result, and a null card throws
 * NullPointerException.
 */
package com.belberia.smartpass.wallet.service;

import co.paystack.android.model.Card;

public class CardPaymentService {

    public void buildCard() {

    }

    public void buildCharge() {

    }

    public boolean validateCard(Card card) {
        return card.isValid();
    }

    public void chargeCard() {

    }
}
