/*
 * Static helpers that format numbers as currency in the default locale, using NGN unless a code is
 * given, and shorten references.
 */
package com.belberia.smartpass.wallet.service;

import java.text.NumberFormat;

public class Currency {

    public static final int SHORT_REF_LENGTH = 9;

    public static String formatCurrency(Number value) {
        return formatCurrency(value, "NGN");
    }

    public static String formatCurrency(Number value, String currencyCode) {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        nf.setCurrency(java.util.Currency.getInstance(currencyCode));
        return nf.format(value);
    }

    /**
     * Keeps the last nine characters; a ref shorter than nine throws
     * StringIndexOutOfBoundsException.
     */
    public static String getShortReference(String ref) {
        return ref.substring(ref.length() - SHORT_REF_LENGTH);
    }
}
