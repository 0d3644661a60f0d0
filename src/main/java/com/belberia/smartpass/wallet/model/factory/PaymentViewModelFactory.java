/*
 * Creates a PaymentViewModel bound to the given Application, so that a ViewModelProvider can build
 * it even though its constructor takes an argument.
 */
package com.belberia.smartpass.wallet.model.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.belberia.smartpass.wallet.model.PaymentViewModel;

public class PaymentViewModelFactory implements ViewModelProvider.Factory {

    Application application;

    public PaymentViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // This is true when the requested class is PaymentViewModel or one of its supertypes.
        // Every other request throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(PaymentViewModel.class)) {
            //noinspection unchecked
            return (T) new PaymentViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
