/*
 * Envelope for the list of outlets under data; the list is null when the key is absent.
 */
package com.belberia.smartpass.wallet.response;

import com.belberia.smartpass.wallet.data.Store;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoresResponse {
    @SerializedName("data")
    public List<Store> stores;

    public boolean success;

    public List<Store> getStores() {
        return stores;
    }
}
