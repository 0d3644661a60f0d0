/*
 * Plain mutable holder for one journey: its origin and destination stops, fare, route, and a list
 * of destination stops. Nothing is checked or set on construction, so each field stays null until
 * its setter runs, and each getter returns the stored object as it is.
 */
package com.belberia.smartpass.wallet.data;

import java.util.List;

public class RouteJourney {

    private RouteStop origin;
    private RouteStop destination;
    private RouteFare fare;
    private RouteData route;
    private List<RouteStop> destinationStops;

    public RouteStop getOrigin() {
        return origin;
    }

    public void setOrigin(RouteStop origin) {
        this.origin = origin;
    }

    public RouteStop getDestination() {
        return destination;
    }

    public void setDestination(RouteStop destination) {
        this.destination = destination;
    }

    public RouteFare getFare() {
        return fare;
    }

    public void setFare(RouteFare fare) {
        this.fare = fare;
    }

    public RouteData getRoute() {
        return route;
    }

    public void setRoute(RouteData route) {
        this.route = route;
    }

    public List<RouteStop> getDestinationStops() {
        return destinationStops;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * through the getter.
     */
    public void setDestinationStops(List<RouteStop> destinationStops) {
        this.destinationStops = destinationStops;
    }
}
