/*
 * Holds the wallet's payment state in LiveData fields that screens observe and set, and drives a
 * payment through the server's payment endpoints. A payment request is stored with
 * setPaymentRequestData first; createPaymentRequest sends it and swaps in the server's copy,
 * payNow and the two verify methods also replace it with the server's latest copy, and
 * cancelPaymentRequest clears it. Top-up options and an access code are fetched into their own
 * fields. Each network method calls startLoading before enqueuing and stopLoading in both
 * callbacks, and resetPayment empties the payment fields but keeps orderData, topUps,
 * countDownTimer and transactionReferenceData.
 */
package com.belberia.smartpass.wallet.model;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.belberia.smartpass.wallet.data.OrderData;
import com.belberia.smartpass.wallet.data.PaymentAccessCodeData;
import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.belberia.smartpass.wallet.data.TopUpData;
import com.belberia.smartpass.wallet.data.TopUpPaymentData;
import com.belberia.smartpass.wallet.data.TransactionStatusData;
import com.belberia.smartpass.wallet.model.helpers.LocalStorage;
import com.belberia.smartpass.wallet.request.PaymentRequest;
import com.belberia.smartpass.wallet.response.PaymentRequestResponse;
import com.belberia.smartpass.wallet.response.TopUpsResponse;
import com.belberia.smartpass.wallet.service.HttpService;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentViewModel extends BaseViewModel{
    MutableLiveData<OrderData> orderData = new MutableLiveData<>();
    MutableLiveData<List<TopUpData>> topUps = new MutableLiveData<>();
    MutableLiveData<TopUpData> topUp = new MutableLiveData<>();
    MutableLiveData<PaymentRequestData> paymentRequestData = new MutableLiveData<>();
    /**
     * Only read and written through its getter and setter here; no method in this class starts or
     * updates a countdown.
     */
    MutableLiveData<Long> countDownTimer = new MutableLiveData<>();
    MutableLiveData<String> transactionReferenceData = new MutableLiveData<>();
    MutableLiveData<PaymentAccessCodeData> paymentAccessCodeData = new MutableLiveData<>();
    MutableLiveData<TransactionStatusData> transactionStatusData = new MutableLiveData<>();
    MutableLiveData<TopUpPaymentData> topUpPaymentData = new MutableLiveData<>();
    /**
     * Only payNow reads the token through this instance; every other request reads it through the
     * inherited storage field.
     */
    LocalStorage localStorage;


    public PaymentViewModel(Application application) {
        super(application);
        // Obtained with getInstance on the Application, so it is not tied to an Activity's
        // lifetime.
        localStorage = LocalStorage.getInstance(application);
    }

    public MutableLiveData<List<TopUpData>> getTopUps() {
        return topUps;
    }

    /**
     * LiveData.setValue must run on the main thread and notifies active observers before it
     * returns; every setter in this class goes through it, so none of them should be called from a
     * background thread.
     */
    public void setTopUps(List<TopUpData> d) {
        this.topUps.setValue(d);
    }

    public MutableLiveData<PaymentAccessCodeData> getPaymentAccessCodeData() {
        return paymentAccessCodeData;
    }

    public void setPaymentAccessCodeData(PaymentAccessCodeData paymentAccessCodeData) {
        this.paymentAccessCodeData.setValue(paymentAccessCodeData);
    }

    public MutableLiveData<TransactionStatusData> getTransactionStatusData() {
        return transactionStatusData;
    }

    public void setTransactionStatusData(TransactionStatusData transactionStatusData) {
        this.transactionStatusData.setValue(transactionStatusData);
    }

    public MutableLiveData<TopUpPaymentData> getTopUpPaymentData() {
        return topUpPaymentData;
    }

    public void setTopUpPaymentData(TopUpPaymentData topUpPaymentData) {
        this.topUpPaymentData.setValue(topUpPaymentData);
    }

    public MutableLiveData<PaymentRequestData> getPaymentRequestData() {
        return paymentRequestData;
    }

    public void setPaymentRequestData(PaymentRequestData paymentRequestData) {
        this.paymentRequestData.setValue(paymentRequestData);
    }

    public MutableLiveData<Long> getCountDownTimer() {
        return countDownTimer;
    }

    public void setCountDownTimer(Long time) {
        this.countDownTimer.setValue(time);
    }

    public MutableLiveData<TopUpData> getTopUp() {
        return topUp;
    }

    public void setTopUp(TopUpData topUpData) {
        this.topUp.setValue(topUpData);
    }

    public MutableLiveData<String> getTransactionReferenceData() {
        return transactionReferenceData;
    }

    public void setTransactionReferenceData(String data) {
        this.transactionReferenceData.setValue(data);
    }

    /**
     * Clears only the request; top-up, status and access-code fields keep their values, unlike
     * resetPayment.
     */
    public void clearPaymentData (){
        setPaymentRequestData(null);
    }

    /**
     * resetPayment never touches orderData, so this is how order data is emptied.
     */
    public void clearOrderData (){
        setOrderData(null);
    }


    public MutableLiveData<OrderData> getOrderData() {
        return orderData;
    }

    public void setOrderData(OrderData orderData) {
        this.orderData.setValue(orderData);
    }


    /**
     * Needs a payment request already stored, because only its id is sent, under the "id" key. On
     * success the stored request is replaced by the server's copy. On an HTTP error the stored
     * request stays as it was and the server's message reaches the user through handleApiError.
     */
    public void payNow (){
        startLoading();
        // This reads the value at call time, so a request stored after this point is not the one
        // paid.
        PaymentRequestData paymentRequestData = this.paymentRequestData.getValue();
        HashMap<String, String> param = new HashMap<>();
        param.put("id",paymentRequestData.getId());
        // The token is read each time a call is built, so a token saved by a later login is used
        // by the next call.
        Call<PaymentRequestResponse> call = HttpService.builderService(PaymentRequest.class, localStorage.getAuthToken()).pay(param);
        // enqueue returns at once; the outcome reaches the UI only through paymentRequestData
        // observers or handleApiError.
        call.enqueue(new Callback<PaymentRequestResponse>() {
            @Override
            public void onResponse(Call<PaymentRequestResponse> call, Response<PaymentRequestResponse> response) {
                stopLoading();
                // isSuccessful means an HTTP status from 200 to 299: a 201 takes this branch,
                // while a 422 goes to the error branch with its body.
                if (response.isSuccessful()) {
                    Log.d("WALLET-PAYMENT" , "success: "+ response.body().isSuccess());
                    // The server's copy may carry a new status, so observers see the paid state
                    // through this replacement.
                    PaymentRequestData paymentRequestData = response.body().getPaymentRequestData();
                    setPaymentRequestData(paymentRequestData);

                }else{
                    try {
                        // If the error body cannot be read, the IOException skips handleApiError
                        // and only the stack trace is printed.
                        String errorMessage = response.errorBody().string();
                        Log.d("WALLET_ERROR", errorMessage);
                        handleApiError(errorMessage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<PaymentRequestResponse> call, Throwable t) {
                // A transport failure, with no HTTP response at all, ends loading and logs; the
                // stored request is left as it was.
                stopLoading();
                Log.d("WALLET-PAYMENT" , String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * Fetches the available top-ups into topUps. An HTTP error sets topUps to null, so observers
     * receive null, while a transport failure leaves the previous list in place.
     */
    public void getTopUpsFromAPI(){
        startLoading();
        Call<TopUpsResponse> startCall = HttpService.builderService(PaymentRequest.class,storage.getAuthToken()).getTopUps();
        startCall.enqueue(new Callback<TopUpsResponse>() {
            @Override
            public void onResponse(Call<TopUpsResponse> call, Response<TopUpsResponse> response) {
                stopLoading();

                if (response.isSuccessful()) {
                        TopUpsResponse res = response.body();
                        List<TopUpData> list = res.getTopUpDataList();
                        // The list is passed on as received, so a null list from the body also
                        // reaches observers as null.
                        setTopUps(list);
                        Log.d("WALLET-TOPUP", "TOPUP SUCCESS");
                }else{
                    setTopUps(null);
                }
            }
            @Override
            public void onFailure(Call<TopUpsResponse> call, Throwable t) {
                stopLoading();
                Log.e("WALLET","TUPUP REGUEST FAILED");
                Log.e("WALLET",String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * The response body is itself the PaymentAccessCodeData, not a wrapper. An HTTP error
     * publishes null; a transport failure keeps whatever code was held before.
     */
    public void getAccessCodeFromAPI(){
        startLoading();
        Call<PaymentAccessCodeData> call = HttpService.builderService(PaymentRequest.class,storage.getAuthToken()).getAccessCode();
        call.enqueue(new Callback<PaymentAccessCodeData>() {

            @Override
            public void onResponse(Call<PaymentAccessCodeData> call, Response<PaymentAccessCodeData> response) {
                stopLoading();

                if (response.isSuccessful()) {
                    PaymentAccessCodeData data = response.body();
                    Log.d("WALLET-PAYMENT_ACCESS" , data.getCode()  );
                    setPaymentAccessCodeData(data);
                }else{
                    setPaymentAccessCodeData(null);

                }
            }
            @Override
            public void onFailure(Call<PaymentAccessCodeData> call, Throwable t) {
                stopLoading();
                Log.e("WALLET","ACCESS CODE REGUEST FAILED");
            }
        });
    }


    /**
     * Asks the server for the current state of the request with this id and replaces the stored
     * request with the answer. Unlike payNow, an unreadable error body and a transport failure
     * both end in a shown error.
     */
    public void verifyTransactionFromAPI(String id){
        startLoading();
        Call<PaymentRequestResponse> call = HttpService.builderService(PaymentRequest.class,storage.getAuthToken()).verifyTransaction(id);
        call.enqueue(new Callback<PaymentRequestResponse>() {
            @Override
            public void onResponse(Call<PaymentRequestResponse> call, Response<PaymentRequestResponse> response) {
                stopLoading();

                if (response.isSuccessful()) {
                    PaymentRequestData data = response.body().getPaymentRequestData();
                    Log.d("WALLET-PAYMENT_ACCESS" , data.getStatus()  );
                    setPaymentRequestData(data);
                }else{
                    try {
                        String errorMessage = response.errorBody().string();
                        Log.d("WALLET_ERROR", errorMessage);
                        handleApiError(errorMessage);
                    } catch (IOException e) {
                        // Reached when the error body itself cannot be read, so the user still
                        // gets a message.
                        showDefaultError();
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<PaymentRequestResponse> call, Throwable t) {
                stopLoading();
                // Transport failures use the overload that takes a fixed message.
                showDefaultError("Unable to complete request");
                Log.e("WALLET","ACCESS CODE REGUEST FAILED");
            }
        });
    }

    /**
     * Sends the whole stored request as the body; the server's answer, which carries the id that
     * payNow later needs, replaces it on success.
     */
    public void createPaymentRequest() {
        startLoading();
        // Captured here so the error branch can put back this exact object even if the field
        // changed while the call was out.
        PaymentRequestData data = paymentRequestData.getValue();
        Call<PaymentRequestResponse> startCall = HttpService.builderService(PaymentRequest.class,storage.getAuthToken()).createPaymentRequest(data);
        startCall.enqueue(new Callback<PaymentRequestResponse>() {
            @Override
            public void onResponse(Call<PaymentRequestResponse> call, Response<PaymentRequestResponse> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    PaymentRequestData payment = response.body().getPaymentRequestData();
                    Log.d("WALLET-PAYMENT_REQUEST" , payment.getId() );
                    // Same effect as setPaymentRequestData; observers see the server's copy, not
                    // the object that was sent.
                    paymentRequestData.setValue(payment);
                }else{
                    //restore the previous request data
                    paymentRequestData.setValue(data);
                    // On an HTTP error the message is only logged; handleApiError is reached in
                    // this method only from onFailure, with a fixed text.
                    try {
                        String errorMessage = response.errorBody().string();
                        Log.d("WALLET_ERROR", errorMessage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
            @Override
            public void onFailure(Call<PaymentRequestResponse> call, Throwable t) {
                stopLoading();
                handleApiError("Unable to complete transaction");
                Log.e("WALLET-PAYMENT","CREATE PAYMENT REQUEST FAILED");
            }
        });
    }

    /**
     * On success the stored request is cleared, whatever the body holds; on an HTTP error the
     * stored request stays and the message is only logged.
     */
    public void cancelPaymentRequest(String id) {
        startLoading();
        Call<PaymentRequestResponse> startCall = HttpService.builderService(PaymentRequest.class,storage.getAuthToken()).cancelPayment(id);
        startCall.enqueue(new Callback<PaymentRequestResponse>() {
            @Override
            public void onResponse(Call<PaymentRequestResponse> call, Response<PaymentRequestResponse> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    PaymentRequestData payment = response.body().getPaymentRequestData();
                    // After this, payNow and createPaymentRequest have no stored request to read
                    // until a new one is set.
                    paymentRequestData.setValue(null);
                }else{
                    try {
                        String errorMessage = response.errorBody().string();
                        Log.d("WALLET_ERROR", errorMessage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<PaymentRequestResponse> call, Throwable t) {
                stopLoading();
                Log.e("WALLET-PAYMENT","CREATE PAYMENT REQUEST FAILED");
            }
        });
    }

    /**
     * Sends the request id together with a transaction reference, replaces the stored request with
     * the server's copy on success, and handles errors as verifyTransactionFromAPI does.
     */
    public void verifyTransactionReferenceFromAPI(String id, String ref) {
        startLoading();
        Call<PaymentRequestResponse> call = HttpService.builderService(PaymentRequest.class,storage.getAuthToken()).verifyTransactionReference(id,ref);
        call.enqueue(new Callback<PaymentRequestResponse>() {
            @Override
            public void onResponse(Call<PaymentRequestResponse> call, Response<PaymentRequestResponse> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    PaymentRequestData payment = response.body().getPaymentRequestData();
                    setPaymentRequestData(payment);
                }else{
                    try {
                        String errorMessage = response.errorBody().string();
                        Log.d("WALLET_ERROR", errorMessage);
                        handleApiError(errorMessage);
                    } catch (IOException e) {
                        showDefaultError();
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<PaymentRequestResponse> call, Throwable t) {
                stopLoading();
                showDefaultError("Unable to complete request");
                Log.e("WALLET","ACCESS CODE REGUEST FAILED");
            }
        });
    }

    /**
     * setValue notifies observers one field at a time in this order, so an observer of
     * paymentRequestData runs while topUpPaymentData, topUp, transactionStatusData and
     * paymentAccessCodeData still hold their old values.
     */
    public void resetPayment() {
        setPaymentRequestData(null);
        setTopUpPaymentData(null);
        setTopUp(null);
        setTransactionStatusData(null);
        setPaymentAccessCodeData(null);
    }
}
