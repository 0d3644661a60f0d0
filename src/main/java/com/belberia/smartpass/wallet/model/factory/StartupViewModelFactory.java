/*
 * Creates a StartupViewModel bound to the given Application, so that a ViewModelProvider can build
 * it even though its constructor takes an argument.
 */
package com.belberia.smartpass.wallet.model.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.belberia.smartpass.wallet.model.StartupViewModel;

public class StartupViewModelFactory implements ViewModelProvider.Factory {

    Application application;

    public StartupViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // This is true when the requested class is StartupViewModel or one of its supertypes.
        // Every other request throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(StartupViewModel.class)) {
            //noinspection unchecked
            return (T) new StartupViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
