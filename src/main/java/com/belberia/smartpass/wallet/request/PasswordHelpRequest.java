/*
 * Retrofit service that posts a PasswordRequest to "password/request" and parses the reply into
 * the same PasswordRequest type.
 */
package com.belberia.smartpass.wallet.request;

import com.belberia.smartpass.wallet.data.PasswordRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PasswordHelpRequest {
    @POST("password/request")
    Call<PasswordRequest> request(@Body PasswordRequest requestBody);
}
