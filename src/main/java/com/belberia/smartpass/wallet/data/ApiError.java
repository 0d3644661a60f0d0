/*
 * Error body of a failed API call; Gson fills errorMessage from the error_message key.
 */
package com.belberia.smartpass.wallet.data;

import com.google.gson.annotations.SerializedName;

public class ApiError {
    public String message;
    /**
     * This field is the one the shared error helper displays.
     */
    @SerializedName("error_message")
    public String errorMessage;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
