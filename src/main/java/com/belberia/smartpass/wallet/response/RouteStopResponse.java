/*
 * Envelope for a single stop under data with a success flag; neither field has a getter.
 */
package com.belberia.smartpass.wallet.response;

import com.belberia.smartpass.wallet.data.RouteStop;
import com.google.gson.annotations.SerializedName;

public class RouteStopResponse {
    @SerializedName("data")
    public RouteStop stop;

    public boolean success;
}
