/*
 * Only email is set when sending; the server's reply fills message, which the request screen
 * displays.
 */
package com.belberia.smartpass.wallet.data;

public class PasswordRequest {
    public String email;
    public String message;

    public PasswordRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
