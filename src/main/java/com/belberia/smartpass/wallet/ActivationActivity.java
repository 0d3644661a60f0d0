/*
 * Activation screen: the code typed into the code field is sent through the activation view model,
 * and API errors appear in the message view. A returned user goes on through the launcher's shared
 * routing. Unlike the sign-in form, the view model comes from a factory given the application.
 */
package com.belberia.smartpass.wallet;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.belberia.smartpass.wallet.data.ActivationData;
import com.belberia.smartpass.wallet.model.ActivationViewModel;
import com.belberia.smartpass.wallet.model.factory.ActivationViewModelFactory;

public class ActivationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        ActivationViewModel activationViewModel = ViewModelProviders.of(this, new ActivationViewModelFactory(getApplication())).get(ActivationViewModel.class);
        LoginActivity.showErrors(this, activationViewModel);
        // Any emitted user triggers routing, whatever its status; proceed then reads the stored
        // activation flag to choose between activation and the dashboard.
        activationViewModel.getUser().observe(this, user -> LoginActivity.proceed(this));
        findViewById(R.id.activate).setOnClickListener(v ->
                activationViewModel.activate(new ActivationData(LoginActivity.field(this, R.id.code))));
    }
}
