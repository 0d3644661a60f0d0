package com.belberia.smartpass.wallet.data;

import java.util.List;

/**
 * A route with its stops in travel order.
 */
public class RouteData {
    public String id;
    public String name;
    public List<RouteStop> stops;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<RouteStop> getStops() {
        return stops;
    }
}
