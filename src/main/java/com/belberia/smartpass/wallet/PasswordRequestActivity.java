/*
 * Password-reset request screen: the email field is sent through the request view model. The
 * single message view shows either the API error or the server's reply text.
 */
package com.belberia.smartpass.wallet;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.belberia.smartpass.wallet.data.PasswordRequest;
import com.belberia.smartpass.wallet.model.PasswordRequestViewModel;

public class PasswordRequestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_request);
        PasswordRequestViewModel passwordRequestViewModel = ViewModelProviders.of(this).get(PasswordRequestViewModel.class);
        LoginActivity.showErrors(this, passwordRequestViewModel);
        TextView message = findViewById(R.id.message);
        // Both the error observer and this one write the same view, so whichever fires last is
        // what the user sees.
        passwordRequestViewModel.getPasswordRequest().observe(this, request -> message.setText(request.getMessage()));
        findViewById(R.id.request).setOnClickListener(v ->
                passwordRequestViewModel.request(new PasswordRequest(LoginActivity.field(this, R.id.email))));
    }
}
