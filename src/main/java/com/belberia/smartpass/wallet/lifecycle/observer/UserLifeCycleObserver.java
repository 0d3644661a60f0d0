/*
 * Ties user refreshes to a lifecycle owner. Once it is registered as an observer, each resume
 * makes the dashboard view model reload the user from the API.
 */
package com.belberia.smartpass.wallet.lifecycle.observer;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belberia.smartpass.wallet.model.DashboardViewModel;

public class UserLifeCycleObserver implements LifecycleObserver {

    DashboardViewModel dashboardViewModel;

    public UserLifeCycleObserver(DashboardViewModel viewModel){
        dashboardViewModel = viewModel;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume(){

        Log.d("WALLET-LCYCLE", "Lifecycle.Event.ON_RESUME");

        // Fires on every return to the resumed state, not only the first, so the user is fetched
        // again each time.
        dashboardViewModel.loadUserFromAPI();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause(){
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop(){
    }

}
