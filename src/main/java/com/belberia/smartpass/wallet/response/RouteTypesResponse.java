/*
 * Envelope for the list of route types under data; the list is null, not empty, when the key is
 * absent.
 */
package com.belberia.smartpass.wallet.response;

import com.belberia.smartpass.wallet.data.RouteType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteTypesResponse {
    @SerializedName("data")
    public List<RouteType> routeTypes;

    public boolean success;

    public List<RouteType> getRouteTypes() {
        return routeTypes;
    }
}
