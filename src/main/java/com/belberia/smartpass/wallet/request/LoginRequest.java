/*
 * Retrofit service with one call that posts login data as the request body to "login" and parses
 * the reply into a UserResponse.
 */
package com.belberia.smartpass.wallet.request;

import com.belberia.smartpass.wallet.data.LoginData;
import com.belberia.smartpass.wallet.response.UserResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginRequest {
    @POST("login")
    Call<UserResponse> login(@Body LoginData requestBody);
}
