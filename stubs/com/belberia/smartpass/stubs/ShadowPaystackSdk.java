package com.belberia.smartpass.stubs;

import android.app.Activity;

import co.paystack.android.Paystack;
import co.paystack.android.PaystackSdk;
import co.paystack.android.Transaction;
import co.paystack.android.exceptions.ChargeException;
import co.paystack.android.model.Charge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for Paystack's billing service under Robolectric (registered in robolectric.properties):
 * the SDK's chargeCard never contacts Paystack but asks {@link PaystackStandIn}, which declines
 * (unpaid) unless a test set it paid. The transaction's reference is the charge's access code,
 * which the API stand-in's verify knows.
 */
@Implements(PaystackSdk.class)
public class ShadowPaystackSdk {

    @Implementation
    protected static void chargeCard(Activity activity, Charge charge, Paystack.TransactionCallback callback) {
        Transaction transaction = new Transaction();
        ReflectionHelpers.setField(transaction, "reference", charge.getAccessCode());
        if (PaystackStandIn.charge(charge.getAccessCode())) {
            callback.onSuccess(transaction);
        } else {
            callback.onError(new ChargeException("Declined"), transaction);
        }
    }
}
