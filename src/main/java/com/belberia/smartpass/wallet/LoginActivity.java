/*
 * Launcher and sign-in form, plus three static helpers the other entry screens share. proceed
 * routes a signed-in user, showErrors binds API errors to the message view, and field reads an
 * edit text. When a login is stored, the startup model refreshes the user, and either user source
 * leads to proceed.
 */
package com.belberia.smartpass.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.belberia.smartpass.wallet.data.LoginData;
import com.belberia.smartpass.wallet.model.BaseViewModel;
import com.belberia.smartpass.wallet.model.DashboardViewModel;
import com.belberia.smartpass.wallet.model.LoginViewModel;
import com.belberia.smartpass.wallet.model.StartupViewModel;
import com.belberia.smartpass.wallet.model.factory.DashboardViewModelFactory;
import com.belberia.smartpass.wallet.model.factory.StartupViewModelFactory;

/**
 * Launcher: with a stored token it refreshes the user and moves on, otherwise it is the sign-in form.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        LoginViewModel loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        showErrors(this, loginViewModel);
        // A successful sign-in emits the user here, and proceed does the routing.
        loginViewModel.getUser().observe(this, user -> proceed(this));
        findViewById(R.id.sign_in).setOnClickListener(v ->
                loginViewModel.login(new LoginData(field(this, R.id.email), field(this, R.id.password))));
        findViewById(R.id.sign_up).setOnClickListener(v -> startActivity(new Intent(this, SignupActivity.class)));
        findViewById(R.id.password_help).setOnClickListener(v -> startActivity(new Intent(this, PasswordRequestActivity.class)));
        // The form is wired up before this check, so it stays usable if the refresh fails; both
        // the login and startup observers may call proceed.
        if (loginViewModel.isLoggedIn()) {
            StartupViewModel startupViewModel = ViewModelProviders.of(this, new StartupViewModelFactory(getApplication())).get(StartupViewModel.class);
            startupViewModel.getUser().observe(this, user -> proceed(this));
            startupViewModel.loadUser();
        }
    }

    /**
     * Activation when the stored user still needs it, else the dashboard with the stored wallet or
     * the user's first one selected.
     */
    static void proceed(AppCompatActivity activity) {
        DashboardViewModel dashboardViewModel = ViewModelProviders.of(activity, new DashboardViewModelFactory(activity.getApplication())).get(DashboardViewModel.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the dashboard leaves the
        // app instead of returning to sign-in or activation.
        Intent dashboard = new Intent(activity, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Activation is started without the clearing flags, so the calling screen stays beneath
        // it.
        if (dashboardViewModel.getStorage().isActivationRequired()) {
            activity.startActivity(new Intent(activity, ActivationActivity.class));
        } else if (dashboardViewModel.getStorage().getSelectedWallet() != null) {
            activity.startActivity(dashboard);
        } else {
            // With no stored wallet, the user's wallets are loaded, and the first in the array
            // becomes selected before the dashboard opens; for example, of three wallets, index 0
            // is picked.
            dashboardViewModel.getWallets().observe(activity, wallets -> {
                dashboardViewModel.setSelectedWallet(wallets[0]);
                activity.startActivity(dashboard);
            });
            dashboardViewModel.loadUserWallets();
        }
    }

    /**
     * The activity layout must contain a TextView with id message; the error's errorMessage field
     * is shown, not its message field.
     */
    static void showErrors(AppCompatActivity activity, BaseViewModel viewModel) {
        TextView message = activity.findViewById(R.id.message);
        viewModel.getApiError().observe(activity, error -> message.setText(error.getErrorMessage()));
    }

    /**
     * Casts the view to EditText, so id must name an edit text in the activity's current layout;
     * the result is its text, possibly empty.
     */
    static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
