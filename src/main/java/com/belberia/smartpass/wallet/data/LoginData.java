/*
 * Sign-in request body; Gson writes both fields under their own names.
 */
package com.belberia.smartpass.wallet.data;

public class LoginData {
    public String email;
    public String password;

    public LoginData(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
