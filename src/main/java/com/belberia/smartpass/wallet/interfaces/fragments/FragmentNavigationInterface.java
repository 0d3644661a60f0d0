/*
 * Lets a fragment ask its host to navigate to a destination id, with optional arguments and
 * options, or to return its NavController.
 */
package com.belberia.smartpass.wallet.interfaces.fragments;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

public interface FragmentNavigationInterface {
    void onNavigate(int destinationId);
    void onNavigate(int destinationId, Bundle args);
    void onNavigate(int destinationId, Bundle args, NavOptions options);
    NavController getNavigator();
}
