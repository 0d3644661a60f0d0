/*
 * An account as the API returns it; the three-argument constructor builds one locally, leaving id,
 * identifier and status null.
 */
package com.belberia.smartpass.wallet.data;

import com.google.gson.annotations.SerializedName;

/**
 * status is "pending" until the account is activated with its code.
 */
public class User {
    public String id;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    public String email;
    public String identifier;
    /**
     * Has no getter or setter; it is read only through isActivationRequired.
     */
    public String status;

    public User() {
    }

    public User(String firstName, String lastName, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Joins the two names with one space, and a null part prints as "null"; for example, first
     * "Sam" with no last name gives "Sam null".
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    /**
     * Only the exact lowercase "pending" counts; null or any other status means no activation is
     * needed.
     */
    public boolean isActivationRequired() {
        return "pending".equals(status);
    }
}
