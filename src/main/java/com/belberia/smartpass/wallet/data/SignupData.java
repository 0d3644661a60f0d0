/*
 * Sign-up request body; Gson writes the names under first_name and last_name and the rest under
 * their own names.
 */
package com.belberia.smartpass.wallet.data;

import com.google.gson.annotations.SerializedName;

public class SignupData {
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    public String email;
    public String password;

    /**
     * Argument order is first name, last name, email, then password.
     */
    public SignupData(String firstName, String lastName, String email, String password) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
    }
}
