/*
 * Sign-up form: first name, last name, email and password are read from their fields into a
 * SignupData and sent through the sign-up view model. API errors go to the message view.
 */
package com.belberia.smartpass.wallet;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.belberia.smartpass.wallet.data.SignupData;
import com.belberia.smartpass.wallet.model.SignupViewModel;

public class SignupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        SignupViewModel signupViewModel = ViewModelProviders.of(this).get(SignupViewModel.class);
        LoginActivity.showErrors(this, signupViewModel);
        // A created user always goes to activation without the routing in proceed, and this form
        // stays on the back stack beneath it.
        signupViewModel.getUser().observe(this, user -> startActivity(new Intent(this, ActivationActivity.class)));
        findViewById(R.id.sign_up).setOnClickListener(v -> signupViewModel.signUp(new SignupData(
                LoginActivity.field(this, R.id.first_name), LoginActivity.field(this, R.id.last_name),
                LoginActivity.field(this, R.id.email), LoginActivity.field(this, R.id.password))));
    }
}
