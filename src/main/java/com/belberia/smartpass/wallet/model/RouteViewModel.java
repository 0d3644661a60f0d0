/*
 * Loads route information into LiveData fields for a journey: the routes for a store code, the
 * stops or destinations for a route, and the fare between an origin and a destination. Stops and
 * destinations share the stops field, so whichever answer arrives last is what observers see. The
 * fare has no field of its own; it is written into the RouteJourney the caller has already placed
 * in routeJourney, so setRouteJourney must come before loadFareFromAPI. Every request passes HTTP
 * errors to handleApiError and only ends loading and logs on transport failure, and
 * clearJourneyData empties all four fields.
 */
package com.belberia.smartpass.wallet.model;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.belberia.smartpass.wallet.data.RouteData;
import com.belberia.smartpass.wallet.data.RouteFare;
import com.belberia.smartpass.wallet.data.RouteJourney;
import com.belberia.smartpass.wallet.data.RouteStop;
import com.belberia.smartpass.wallet.request.RouteRequest;
import com.belberia.smartpass.wallet.response.FareResponse;
import com.belberia.smartpass.wallet.response.RouteStopsResponse;
import com.belberia.smartpass.wallet.response.RoutesResponse;
import com.belberia.smartpass.wallet.service.HttpService;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouteViewModel extends BaseViewModel{

    private MutableLiveData<List<RouteData>> routeDataList = new MutableLiveData<>();
    private MutableLiveData<RouteData> route = new MutableLiveData<>();
    /**
     * Written by both loadRouteStopsFromAPI and loadRouteDestinationsFromAPI.
     */
    private MutableLiveData<List<RouteStop>> stops = new MutableLiveData<>();
    /**
     * Set by the caller; loadFareFromAPI changes the held object's fare and sets it again.
     */
    private MutableLiveData<RouteJourney> routeJourney = new MutableLiveData<>();

    public RouteViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<RouteData>> getRouteDataList() {
        return routeDataList;
    }

    public MutableLiveData<RouteJourney> getRouteJourney() {
        return routeJourney;
    }

    public void setRouteJourney(RouteJourney routeJourney) {
        this.routeJourney.setValue(routeJourney);
    }

    public void setRouteDataList(List<RouteData> routeDataList) {
        this.routeDataList.setValue(routeDataList);
    }

    public MutableLiveData<RouteData> getRoute() {
        return route;
    }

    public void setRoute(RouteData routeData) {
        this.route.setValue(routeData);
    }

    public MutableLiveData<List<RouteStop>> getStops() {
        return stops;
    }

    public void setStops(List<RouteStop> routeStops) {
        this.stops.setValue(routeStops);
    }

    /**
     * The Call is built before startLoading here, which makes no difference because nothing is
     * sent until enqueue.
     */
    public void loadRouteStopsFromAPI(String route){
        Call<RouteStopsResponse> startCall = HttpService.builderService(RouteRequest.class,getAuthToken()).getStops(route);
        startLoading();
        startCall.enqueue(new Callback<RouteStopsResponse>() {
            @Override
            public void onResponse(Call<RouteStopsResponse> call, Response<RouteStopsResponse> response) {
                stopLoading();

                if (!response.isSuccessful()) { //error
                    try {
                        String errorMessage = response.errorBody().string();
                        Log.d("WALLET_ERROR", errorMessage);
                        handleApiError(errorMessage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    Log.d("WALLET_ERROR", "SUCCESS");
                    // On success the body is taken to be non-null; a null stops list is published
                    // as it is.
                    List<RouteStop> stops = response.body().getStops();
                    setStops(stops);

                }

            }
            @Override
            public void onFailure(Call<RouteStopsResponse> call, Throwable t) {
                stopLoading();
                Log.e("WALLET","ROUTE STOP REGUEST FAILED");
                Log.e("WALLET",String.valueOf(t.getMessage()));
                t.printStackTrace();
            }
        });
    }

    /**
     * Same flow as loadRouteStopsFromAPI against a different endpoint, writing into the same stops
     * field and replacing any stops loaded before.
     */
    public void loadRouteDestinationsFromAPI(String route){
        Call<RouteStopsResponse> startCall = HttpService.builderService(RouteRequest.class,getAuthToken()).getDestinations(route);
        startLoading();
        startCall.enqueue(new Callback<RouteStopsResponse>() {
            @Override
            public void onResponse(Call<RouteStopsResponse> call, Response<RouteStopsResponse> response) {
                stopLoading();

                if (!response.isSuccessful()) { //error
                    try {
                        String errorMessage = response.errorBody().string();
                        Log.d("WALLET_ERROR", errorMessage);
                        handleApiError(errorMessage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    Log.d("WALLET_ERROR", "SUCCESS");
                    List<RouteStop> stops = response.body().getStops();
                    setStops(stops);

                }

            }
            @Override
            public void onFailure(Call<RouteStopsResponse> call, Throwable t) {
                stopLoading();
                Log.e("WALLET","ROUTE STOP REGUEST FAILED");
                Log.e("WALLET",String.valueOf(t.getMessage()));
                t.printStackTrace();
            }
        });
    }



    /**
     * The routes for the given store code replace routeDataList on success; on error the previous
     * list stays.
     */
    public void loadRouteByStore(String storeCode){
        Call<RoutesResponse> startCall = HttpService.builderService(RouteRequest.class,getAuthToken()).getRoutesByStore(storeCode);
        startLoading();
        startCall.enqueue(new Callback<RoutesResponse>() {
            @Override
            public void onResponse(Call<RoutesResponse> call, Response<RoutesResponse> response) {
                stopLoading();

                if (!response.isSuccessful()) { //error
                    try {
                        String errorMessage = response.errorBody().string();
                        Log.d("WALLET_ERROR", errorMessage);
                        handleApiError(errorMessage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    Log.d("WALLET_ERROR", "SUCCESS");
                    List<RouteData> routes = response.body().getRoutes();
                    setRouteDataList(routes);
                }
            }
            @Override
            public void onFailure(Call<RoutesResponse> call, Throwable t) {
                stopLoading();
                Log.e("WALLET","ROUTE STOP REGUEST FAILED");
                Log.e("WALLET",String.valueOf(t.getMessage()));
                t.printStackTrace();
            }
        });
    }

    /**
     * The fare is written into the journey that routeJourney holds when the answer arrives.
     */
    public void loadFareFromAPI(String routeOrigin, String routeDestination){
        // Origin and destination are passed in that order; swapping them asks for a different
        // fare.
        Call<FareResponse> startCall = HttpService.builderService(RouteRequest.class,getAuthToken()).getFare(routeOrigin,routeDestination);
        startLoading();
        startCall.enqueue(new Callback<FareResponse>() {
            @Override
            public void onResponse(Call<FareResponse> call, Response<FareResponse> response) {
                stopLoading();
                if (!response.isSuccessful()) { //error
                    try {
                        String errorMessage = response.errorBody().string();
                        Log.d("WALLET_ERROR", errorMessage);
                        handleApiError(errorMessage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    Log.d("WALLET_ERROR", "SUCCESS");
                    RouteFare routeFare = response.body().getFare();
                    // A null fare leaves the journey and its previous fare as they were; a journey
                    // cleared while the request was out gets no fare.
                    if (routeFare != null) {
                        // If journey A is replaced by journey B while the request for A is out,
                        // A's fare is written onto B.
                        RouteJourney journey = getRouteJourney().getValue();
                        if (journey == null) return;
                        journey.setFare(routeFare);
                        // Changing the fare on the held object does not notify anyone; setting the
                        // same object again is what triggers the observers.
                        setRouteJourney(journey);

                    }

                }

            }
            @Override
            public void onFailure(Call<FareResponse> call, Throwable t) {
                stopLoading();
                Log.e("WALLET","ROUTE STOP REGUEST FAILED");
                Log.e("WALLET",String.valueOf(t.getMessage()));
                t.printStackTrace();
            }
        });
    }

    /**
     * Each field notifies its observers in this order, stops first and the route list last.
     */
    public void clearJourneyData() {
        setStops(null);
        setRouteJourney(null);
        setRoute(null);
        setRouteDataList(null);
    }
}
