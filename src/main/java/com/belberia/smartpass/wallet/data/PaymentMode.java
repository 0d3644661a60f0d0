/*
 * Groups three contactless payment states as a nested enum.
 */
package com.belberia.smartpass.wallet.data;

public class PaymentMode {

    public enum Mode {
        CONTACTLESS,
        CONTACTLESS_VERIFY,
        CONTACTLESS_DEACTIVATED;
    }
}
