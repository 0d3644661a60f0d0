/*
 * Retrofit service for route lookups: searching stops by name, fetching one stop, finding routes
 * or reachable destinations from origin and destination values, listing route types, listing
 * routes for a store, and reading the fare table for an origin and destination pair.
 */
package com.belberia.smartpass.wallet.request;

import com.belberia.smartpass.wallet.response.FareResponse;
import com.belberia.smartpass.wallet.response.RouteStopResponse;
import com.belberia.smartpass.wallet.response.RouteStopsResponse;
import com.belberia.smartpass.wallet.response.RouteTypesResponse;
import com.belberia.smartpass.wallet.response.RoutesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RouteRequest {
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null name requests
     * route-stops with no name filter.
     */
    @GET("route-stops")
    Call<RouteStopsResponse> getStops(@Query("name") String name);

    @GET("route-stops/{id}")
    Call<RouteStopResponse> getStop(@Path("id") String id);

    @GET("routes/search/stops")
    Call<RoutesResponse> getRoutes(@Query("origin") String origin, @Query("destination") String destination);

    @GET("routes/search/destinations")
    Call<RouteStopsResponse> getDestinations(@Query("origin") String origin);

    @GET("route-types")
    Call<RouteTypesResponse> getRouteTypes();

    @GET("routes/store/{storeId}")
    Call<RoutesResponse> getRoutesByStore(@Path("storeId") String storeId);

    @GET("routes/fares/table")
    Call<FareResponse> getFare(@Query("origin") String origin, @Query("destination") String destination);
}
