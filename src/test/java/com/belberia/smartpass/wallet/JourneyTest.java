/*
 * Walks DashboardActivity's journey planner by tapping fixed rows of each adapter in turn, then
 * checks the fare, the payment selector and review, and the wallet debit. It also checks that
 * cancelling clears both the route journey and the payment request. `chooseJourney` stops just
 * before OK so that one test can race OK against cancel; `planJourney` adds OK and waits for the
 * fare. The view models are looked up with their factories in the activity scope, so the test
 * inspects the same instances the screens use.
 */
package com.belberia.smartpass.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.belberia.smartpass.wallet.Adapter.BusStopAdapter;
import com.belberia.smartpass.wallet.Adapter.RouteAdapter;
import com.belberia.smartpass.wallet.Adapter.RouteTypeAdapter;
import com.belberia.smartpass.wallet.Adapter.StoreAdapter;
import com.belberia.smartpass.wallet.data.RouteStop;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.model.RouteViewModel;
import com.belberia.smartpass.wallet.model.factory.PaymentViewModelFactory;
import com.belberia.smartpass.wallet.model.factory.RouteViewModelFactory;
import com.belberia.smartpass.wallet.service.Currency;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The journey planner, route choice, fare and payment selector through DashboardActivity, and
 * the stop look-ups that no screen makes.
 */
public class JourneyTest extends AppTestBase {

    @Test
    public void journeyFromStartButtonIsPaidFromWallet() throws Exception {
        signIn(0);
        dashboard();
        planJourney(2);
        // Formatting the expected fare with Currency.formatCurrency keeps the check independent of
        // the display format.
        assertEquals(Currency.formatCurrency(350.0), text(activity, R.id.amount_txt));

        click(R.id.buy_btn);
        assertEquals(R.id.nav_payment_selector, destination());
        // Destination index 2 gives the Airport stop, so the route title ends in Airport.
        assertEquals("Central Station - Airport", text(activity, R.id.title_txt));
        // The expected subtitle keeps two spaces after the dash and must match the screen
        // character for character.
        assertEquals("Zone 1 -  Zone 2", text(activity, R.id.sub_title_txt));

        click(R.id.wallet_btn);
        waitFor(() -> destination() == R.id.nav_payment);
        // The review screen shows the amount as currency code plus raw double, not in the
        // formatted style of the planner.
        assertEquals("NGN350.0", text(activity, R.id.amount_txt));
        assertEquals("Pay now", text(activity, R.id.pay_by_id_btn));

        click(R.id.pay_by_id_btn);
        // The payment is asynchronous, so the test waits until w1's balance drops by the fare:
        // 5000 - 350 = 4650.
        waitFor(() -> api.balance("w1") == 5000 - 350);
    }

    @Test
    public void fareFollowsZonesAndCancelClearsJourney() throws Exception {
        signIn(0);
        dashboard();
        // The first destination (index 0) costs 200, and index 2 below costs 350.
        planJourney(0);
        assertEquals(Currency.formatCurrency(200.0), text(activity, R.id.amount_txt));

        click(R.id.cancel_btn);
        assertEquals(R.id.nav_home, destination());
        // Cancel must clear the journey in RouteViewModel and the pending request in
        // PaymentViewModel, both taken from the activity scope.
        assertNull(routeViewModel().getRouteJourney().getValue());
        assertNull(ViewModelProviders.of(activity, new PaymentViewModelFactory(activity.getApplication()))
                .get(PaymentViewModel.class).getPaymentRequestData().getValue());

        // Planning again after a cancel shows the cleared state does not block a new journey.
        planJourney(2);
        assertEquals(Currency.formatCurrency(350.0), text(activity, R.id.amount_txt));
    }

    @Test
    public void stopLookUpsPublishTheApiStops() throws Exception {
        signIn(0);
        // The view model is built directly with the application, so no screen observes or triggers
        // these look-ups.
        RouteViewModel viewModel = new RouteViewModel(RuntimeEnvironment.getApplication());
        viewModel.loadRouteStopsFromAPI("station");
        waitFor(() -> viewModel.getStops().getValue() != null);
        assertEquals(List.of("st1"), ids(viewModel.getStops().getValue()));

        viewModel.loadRouteDestinationsFromAPI("st1");
        // getStops still holds the one-stop result of the first look-up, so waiting for non-null
        // would pass at once; a size above 1 proves that the destinations arrived.
        waitFor(() -> viewModel.getStops().getValue().size() > 1);
        assertEquals(List.of("st2", "st3", "st4", "st5", "st6"), ids(viewModel.getStops().getValue()));
    }

    @Test
    public void cancelWhileTheFareLoadsClearsJourney() throws Exception {
        signIn(0);
        dashboard();
        chooseJourney(2);
        synchronized (api) { // the stand-in answers the fare only after the cancel
            click(R.id.ok_btn);
            click(R.id.cancel_btn);
        }
        // Once the monitor is released, the late fare reply lands during settle, and the journey
        // must stay null afterwards.
        settle();
        assertEquals(R.id.nav_home, destination());
        assertNull(routeViewModel().getRouteJourney().getValue());
    }

    /**
     * From home: Bus, City Buses, Line 1 (Central Station, Market Square, University Gate,
     * Airport), origin Central Station (zone 1), the destination at toIndex after it, then OK.
     */
    private void planJourney(int toIndex) {
        chooseJourney(toIndex);
        click(R.id.ok_btn);
        // The buy button becomes visible only after the fare has loaded.
        waitFor(() -> activity.findViewById(R.id.buy_btn).getVisibility() == View.VISIBLE);
    }

    /**
     * Takes the first route type, store and route; the origin list's row 0 must be Central
     * Station, and `toIndex` then picks the destination.
     */
    private void chooseJourney(int toIndex) {
        click(R.id.transaction_btn);
        click(R.id.start_btn);
        tapRow(RouteTypeAdapter.class, 0);
        tapRow(StoreAdapter.class, 0);
        tapRow(RouteAdapter.class, 0);
        assertEquals(R.id.nav_search_bus_stops, destination());
        tapRow(BusStopAdapter.class, 0);
        assertEquals("Central Station", text(activity, R.id.from_txt));
        click(R.id.destination_btn);
        tapRow(BusStopAdapter.class, toIndex);
    }

    private RouteViewModel routeViewModel() {
        return ViewModelProviders.of(activity, new RouteViewModelFactory(activity.getApplication())).get(RouteViewModel.class);
    }

    /**
     * Keeps the stops' order, so the list comparisons also check the order in which the look-ups
     * returned them.
     */
    private static List<String> ids(List<RouteStop> stops) {
        List<String> ids = new ArrayList<>();
        stops.forEach(stop -> ids.add(stop.getId()));
        return ids;
    }
}
