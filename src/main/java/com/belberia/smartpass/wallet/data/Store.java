/*
 * An outlet with id and display name, as the stores response lists it.
 */
package com.belberia.smartpass.wallet.data;

public class Store {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
