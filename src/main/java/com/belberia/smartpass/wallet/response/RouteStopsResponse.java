/*
 * Envelope for a list of stops under data; the list is null, not empty, when the key is absent.
 */
package com.belberia.smartpass.wallet.response;

import com.belberia.smartpass.wallet.data.RouteStop;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteStopsResponse {
    @SerializedName("data")
    public List<RouteStop> stops;

    public boolean success;

    public List<RouteStop> getStops() {
        return stops;
    }
}
