package com.belberia.smartpass.stubs;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Paystack's billing service, which cannot be reached here. It records every charge
 * made against an access code or reference and declines it (unpaid) unless a test has set
 * {@link #paid} to true. The API stand-in's paystack/transaction/verify asks it.
 */
public class PaystackStandIn {

    /** Only test code may set this to true. */
    public static boolean paid = false;

    private static final Map<String, Boolean> charges = new HashMap<>();

    public static synchronized boolean charge(String reference) {
        charges.put(reference, paid);
        return paid;
    }

    public static synchronized boolean wasPaid(String reference) {
        return Boolean.TRUE.equals(charges.get(reference));
    }
}
