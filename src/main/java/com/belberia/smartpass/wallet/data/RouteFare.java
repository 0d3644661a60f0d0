/*
 * A fare on a route, pairing its id with the priced item it charges.
 */
package com.belberia.smartpass.wallet.data;

public class RouteFare {
    public String id;
    public Item item;

    public String getId() {
        return id;
    }

    public Item getItem() {
        return item;
    }
}
