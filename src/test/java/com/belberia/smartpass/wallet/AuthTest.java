/*
 * Drives the sign-in, sign-up, activation, password help and log-out screens against the API from
 * AppTestBase, with Robolectric building each activity. Tests type into fields and press buttons,
 * then wait for the message text to change or for an activity to be started, since answers arrive
 * on other threads. Each next screen is built from the captured intent, and LocalStorage is
 * checked for what each flow leaves behind.
 */
package com.belberia.smartpass.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AuthTest extends AppTestBase {

    @Test
    public void startWithTokenRefreshesUserAndOpensDashboardWithStoredWallet() throws Exception {
        // Index 1 stores the second wallet; the check below shows that launching keeps it instead
        // of falling back to the first.
        signIn(1);
        assertEquals(DashboardActivity.class.getName(), next(launch()).getComponent().getClassName());
        assertEquals("w2", storage.getSelectedWallet().getId());
    }

    @Test
    public void signInShowsServerErrorThenOpensDashboardWithFirstWallet() {
        LoginActivity login = launch();
        // Without a stored token, launching starts nothing and stays on the sign-in form.
        assertNull(shadowOf(login).getNextStartedActivity());
        fill(login, R.id.email, EMAIL);
        fill(login, R.id.password, "wrong");
        assertEquals("Invalid email or password", submit(login, R.id.sign_in));
        fill(login, R.id.password, PASSWORD);
        login.findViewById(R.id.sign_in).performClick();
        assertEquals(DashboardActivity.class.getName(), next(login).getComponent().getClassName());
        // No wallet was stored before, so sign-in selects the first one.
        assertEquals("w1", storage.getSelectedWallet().getId());
        DashboardActivity dashboard = dashboard();
        // The account number is filled in only after the dashboard's own request returns, so the
        // test waits for it before comparing.
        waitFor(() -> !text(dashboard, R.id.account_number).isEmpty());
        assertEquals("0012345678", text(dashboard, R.id.account_number));
    }

    @Test
    public void signUpThenActivateWithIssuedCode() throws Exception {
        LoginActivity login = launch();
        login.findViewById(R.id.sign_up).performClick();
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, next(login)).setup().get();
        fill(signup, R.id.first_name, "Bola");
        fill(signup, R.id.last_name, "Ade");
        fill(signup, R.id.email, EMAIL);
        fill(signup, R.id.password, "secret12");
        assertEquals("An account with this email already exists", submit(signup, R.id.sign_up));
        fill(signup, R.id.email, "bola@example.com");
        signup.findViewById(R.id.sign_up).performClick();
        // The intent is captured now but used only after the storage restart below. That restart
        // rebuilds LocalStorage over the same preferences to show the activation flag was saved.
        Intent activation = next(signup);
        restartStorage();
        assertTrue(storage.isActivationRequired());
        // With that flag set, a fresh launch of sign-in goes straight to activation.
        assertEquals(ActivationActivity.class.getName(), next(launch()).getComponent().getClassName());

        ActivationActivity activate = Robolectric.buildActivity(ActivationActivity.class, activation).setup().get();
        fill(activate, R.id.code, "12");
        assertEquals("Invalid activation code", submit(activate, R.id.activate));
        fill(activate, R.id.code, api.activationCode("bola@example.com"));
        activate.findViewById(R.id.activate).performClick();
        assertEquals(DashboardActivity.class.getName(), next(activate).getComponent().getClassName());
        assertFalse(storage.isActivationRequired());
        assertEquals("Bola", storage.getUser().getFirstName());
        assertNotNull(storage.getSelectedWallet());
    }

    @Test
    public void unreachableServerIsReportedOnSignInAndActivation() {
        LoginActivity login = launch();
        // The API is stopped after the form is up, so the failure comes from the requests and not
        // from launching.
        api.stop();
        fill(login, R.id.email, EMAIL);
        fill(login, R.id.password, PASSWORD);
        assertEquals("An error occurred", submit(login, R.id.sign_in));
        // Built without an intent, unlike the activation screen in the sign-up test.
        ActivationActivity activate = Robolectric.buildActivity(ActivationActivity.class).setup().get();
        fill(activate, R.id.code, "123456");
        assertEquals("An error occurred", submit(activate, R.id.activate));
    }

    @Test
    public void passwordHelpForUnknownAndKnownEmail() {
        LoginActivity login = launch();
        login.findViewById(R.id.password_help).performClick();
        PasswordRequestActivity help = Robolectric.buildActivity(PasswordRequestActivity.class, next(login)).setup().get();
        fill(help, R.id.email, "nobody@example.com");
        assertEquals("No account is registered with that email", submit(help, R.id.request));
        fill(help, R.id.email, EMAIL);
        assertEquals("A password reset email will be sent to " + EMAIL, submit(help, R.id.request));
    }

    @Test
    public void logOutClearsStorageAndReturnsToSignIn() throws Exception {
        signIn(1);
        DashboardActivity dashboard = dashboard();
        // Log-out takes effect at once; the storage and finishing checks follow the click with no
        // wait.
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        assertFalse(storage.isLoggedIn());
        assertNull(storage.getSelectedWallet());
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    private LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private Intent next(Activity activity) {
        // Waits for a start, then takes it. getNextStartedActivity removes it, so a later call
        // sees only later starts.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void fill(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Clicks the button and returns the message it brings up. */
    private String submit(Activity activity, int button) {
        // The current message is kept so the wait ends on any change. A reply that repeated the
        // same text would time out after five seconds.
        String before = text(activity, R.id.message);
        activity.findViewById(button).performClick();
        waitFor(() -> !text(activity, R.id.message).equals(before));
        return text(activity, R.id.message);
    }
}
