package com.belberia.smartpass.wallet;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belberia.smartpass.stubs.ApiStandIn;
import com.belberia.smartpass.stubs.PaystackStandIn;
import com.belberia.smartpass.wallet.data.LoginData;
import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.model.helpers.LocalStorage;
import com.belberia.smartpass.wallet.request.LoginRequest;
import com.belberia.smartpass.wallet.request.UserRequest;
import com.belberia.smartpass.wallet.response.UserResponse;
import com.belberia.smartpass.wallet.service.HttpService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up: a fresh API stand-in and a fresh LocalStorage for every test, the demo user
 * signed in through the app's own requests, and a way to wait for the API's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String EMAIL = "ada.obi@example.com";
    protected static final String PASSWORD = "smartpass1";

    protected ApiStandIn api;
    protected LocalStorage storage;
    protected Wallet[] wallets;
    /** The dashboard that dashboard() opened last. */
    protected DashboardActivity activity;

    @Before
    public void startApi() throws Exception {
        api = ApiStandIn.start(0);
        HttpService.setBaseUrl(api.url());
        restartStorage();
    }

    /** A new LocalStorage over the same preferences, as a restarted app builds it. */
    protected void restartStorage() throws Exception {
        Field instance = LocalStorage.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        storage = LocalStorage.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        api.stop();
        PaystackStandIn.paid = false;
    }

    /** Stores the demo user, its token and its wallet at walletIndex, as sign-in leaves them. */
    protected void signIn(int walletIndex) throws Exception {
        UserResponse response = HttpService.builderService(LoginRequest.class)
                .login(new LoginData(EMAIL, PASSWORD)).execute().body();
        storage.setUser(response.getUser());
        storage.setAuthToken(response.getToken());
        wallets = HttpService.builderService(UserRequest.class, response.getToken()).getWallets().execute().body().getWallets();
        storage.setSelectedWallet(wallets[walletIndex]);
    }

    protected DashboardActivity dashboard() {
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        settle();
        return activity;
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected int destination() {
        return activity.getNavigator().getCurrentDestination().getId();
    }

    /** The screen's list, laid out so that its rows exist. */
    protected RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list;
    }

    /** Taps the row at position once the list shows it through the given adapter. */
    protected void tapRow(Class<?> adapter, int position) {
        waitFor(() -> adapter.isInstance(list().getAdapter()) && list().getAdapter().getItemCount() > position);
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Runs the main looper until the condition holds; the API answers on other threads. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            sleep(10);
        }
    }

    /** Lets the requests in flight come back and their callbacks run. */
    protected void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
