/*
 * Retrofit service for the payment flow: creating invoices, getting a Paystack access code,
 * verifying a transaction by Paystack reference or by wallet and transaction reference, processing
 * a payment, cancelling an invoice and listing top-ups. Each method only builds a Call, and no
 * request goes out until that Call is executed or enqueued.
 */
package com.belberia.smartpass.wallet.request;

import com.belberia.smartpass.wallet.data.PaymentAccessCodeData;
import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.belberia.smartpass.wallet.response.PaymentRequestResponse;
import com.belberia.smartpass.wallet.response.TopUpsResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PaymentRequest {
    @POST("invoices")
    Call<PaymentRequestResponse> createPaymentRequest(@Body PaymentRequestData requestBody);

    @GET("paystack/access-code")
    Call<PaymentAccessCodeData> getAccessCode();

    @GET("paystack/transaction/verify/{referenceCode}")
    Call<PaymentRequestResponse> verifyTransaction(@Path("referenceCode") String referenceCode);

    @GET("invoices/wallet/{walletId}/transaction-reference/{transactionRef}")
    Call<PaymentRequestResponse> verifyTransactionReference(@Path("walletId") String walletId, @Path("transactionRef") String transactionRef);

    /**
     * The body is a plain string map passed to the configured converter, so its keys are not
     * checked at compile time.
     */
    @POST("invoices/process-payment")
    Call<PaymentRequestResponse> pay(@Body HashMap<String, String> body);

    /**
     * No body parameter is declared, so Retrofit sends an empty body and only the invoice id in
     * the path picks the invoice.
     */
    @PATCH("invoices/{invoiceId}")
    Call<PaymentRequestResponse> cancelPayment(@Path("invoiceId") String invoiceId);

    @GET("topups")
    Call<TopUpsResponse> getTopUps();
}
