/*
 * Envelope of the fare endpoint: the fare under data beside a success flag, which has no getter.
 */
package com.belberia.smartpass.wallet.response;

import com.belberia.smartpass.wallet.data.RouteFare;
import com.google.gson.annotations.SerializedName;

public class FareResponse {
    @SerializedName("data")
    public RouteFare fare;

    public boolean success;

    public RouteFare getFare() {
        return fare;
    }
}
