/*
 * Envelope for the list of routes under data; the list is null, not empty, when the key is absent.
 */
package com.belberia.smartpass.wallet.response;

import com.belberia.smartpass.wallet.data.RouteData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoutesResponse {
    @SerializedName("data")
    public List<RouteData> routes;

    public boolean success;

    public List<RouteData> getRoutes() {
        return routes;
    }
}
