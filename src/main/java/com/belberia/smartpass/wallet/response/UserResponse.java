package com.belberia.smartpass.wallet.response;

import com.belberia.smartpass.wallet.data.User;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-in, sign-up, activation and refresh all answer with the user and a bearer token.
 */
public class UserResponse {
    @SerializedName("data")
    public User user;

    public String token;

    public boolean success;

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
