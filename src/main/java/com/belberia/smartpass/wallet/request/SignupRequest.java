/*
 * Retrofit service with two POST calls, one sending signup data and one sending an activation code
 * payload, both parsed into UserResponse.
 */
package com.belberia.smartpass.wallet.request;

import com.belberia.smartpass.wallet.data.ActivationData;
import com.belberia.smartpass.wallet.data.SignupData;
import com.belberia.smartpass.wallet.response.UserResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SignupRequest {
    @POST("signup")
    Call<UserResponse> signup(@Body SignupData requestBody);

    @POST("activation/by-code")
    Call<UserResponse> activation(@Body ActivationData requestBody);
}
