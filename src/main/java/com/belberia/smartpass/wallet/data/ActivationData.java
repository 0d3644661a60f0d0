package com.belberia.smartpass.wallet.data;

/**
 * The account to activate is the one the bearer token belongs to.
 */
public class ActivationData {
    public String code;

    public ActivationData(String code) {
        this.code = code;
    }
}
