/*
 * Shows the journey being built in the activity-scoped RouteViewModel and lets the user advance it
 * one step at a time: pick a start stop, pick a destination, fetch the fare, then buy. Button
 * handlers only change shared view models or navigate. A single observer on the route journey
 * redraws the screen and reveals each next button as the data arrives. Because the view models are
 * scoped to the activity, choices made in SearchBusStopsFragment show up here after the back stack
 * pops. Buying copies the journey and wallet ids into a PaymentRequestData before it opens the
 * payment selector.
 */
package com.belberia.smartpass.wallet.ui.routes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.belberia.smartpass.wallet.data.RouteData;
import com.belberia.smartpass.wallet.data.RouteFare;
import com.belberia.smartpass.wallet.data.RouteJourney;
import com.belberia.smartpass.wallet.data.RouteStop;
import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.model.DashboardViewModel;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.model.RouteViewModel;
import com.belberia.smartpass.wallet.model.factory.DashboardViewModelFactory;
import com.belberia.smartpass.wallet.model.factory.PaymentViewModelFactory;
import com.belberia.smartpass.wallet.model.factory.RouteViewModelFactory;
import com.belberia.smartpass.wallet.service.Currency;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;

public class JourneyPlannerFragment extends BaseNavigationFragment {

    /**
     * Shared with SearchBusStopsFragment through the activity scope; that screen writes the origin
     * and destination into the journey held here.
     */
    RouteViewModel viewModel;
    DashboardViewModel dashboardViewModel;
    PaymentViewModel paymentViewModel;
    /**
     * Holds the latest value from the journey observer, and becomes null again when the journey is
     * emptied; buyTicket reads this field, not the LiveData.
     */
    RouteJourney selectedRouteJourney;

    @BindView(R.id.group)
    Group group;
    @BindView(R.id.from_txt)
    TextView fromTxt;
    @BindView(R.id.to_txt)
    TextView toTxt;
    @BindView(R.id.zone_txt)
    TextView zoneTxt;
    @BindView(R.id.zone_to_txt)
    TextView destinationZoneTxt;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ok_btn)
    Button okButton;
    @BindView(R.id.buy_btn)
    Button buyButton;
    @BindView(R.id.amount_txt)
    TextView amountTxt;
    @BindView(R.id.route_txt)
    TextView routeText;

    @BindView(R.id.destination_btn)
    Button destinationButton;
    @BindView(R.id.cancel_btn)
    Button cancelButton;

    @OnClick(R.id.start_btn)
    void selectStartBustStop(){
        // Starting over discards the old origin, destination and fare, and any payment request
        // left from an earlier journey.
        viewModel.clearJourneyData();
        paymentViewModel.setPaymentRequestData(null);
        navigationInterface.onNavigate(R.id.nav_route_types);
    }

    @OnClick(R.id.ok_btn)
    void getFares(){
        // The OK button is only made visible once both origin and destination exist, so both stops
        // are dereferenced here without checks; the lookup is keyed by the two zone ids.
        RouteJourney routeJourney = viewModel.getRouteJourney().getValue();
        viewModel.loadFareFromAPI(routeJourney.getOrigin().getZone().getId(),
                routeJourney.getDestination().getZone().getId() );
    }

    @OnClick(R.id.buy_btn)
    void buyTicket(){
        // Fare, route and wallet are used without null checks; the Buy button only appears after a
        // fare is present.
        if (selectedRouteJourney != null){
            RouteFare fare = selectedRouteJourney.getFare();
            RouteStop origin = selectedRouteJourney.getOrigin();
            RouteStop destination = selectedRouteJourney.getDestination();
            Wallet wallet = dashboardViewModel.getWallet().getValue();

            RouteData route = selectedRouteJourney.getRoute();

            String title = origin.getName() + " - " + destination.getName();
            // For example, origin "A" in zone "1" and destination "B" in zone "3" give the title
            // "A - B" and the subtitle "Zone 1 -  Zone 3".
            String subtitle = "Zone " + origin.getZone().getName() + " -  Zone " + destination.getZone().getName();

            PaymentRequestData paymentRequestData = new PaymentRequestData();
            paymentRequestData.setFare(fare.getId());
            paymentRequestData.setOrigin(origin.getId());
            paymentRequestData.setDestination(destination.getId());
            paymentRequestData.setRoute(route.getId());
            // The wallet comes from the dashboard view model's current value, and its id is the
            // account charged.
            paymentRequestData.setSourceAccount(wallet.getId());
            paymentRequestData.setTitle(title);
            paymentRequestData.setSubTitle(subtitle);
            // Stored in the activity-scoped PaymentViewModel so the payment selector screen can
            // read it after navigation.
            paymentViewModel.setPaymentRequestData(paymentRequestData);

            navigationInterface.onNavigate(R.id.nav_payment_selector);
        }
    }

    @OnClick(R.id.destination_btn)
    void selectDestination(){
        // Resets the stop list before the search opens; with an origin already set, the search
        // screen lists the journey's destination stops.
        viewModel.setStops(null);
        navigationInterface.onNavigate(R.id.nav_search_bus_stops);
    }

    @OnClick(R.id.cancel_btn)
    void cancel(){
        paymentViewModel.setPaymentRequestData(null);
        viewModel.clearJourneyData();
        // With inclusive false, home stays on the stack and every screen above it is removed.
        navigationInterface.getNavigator().popBackStack(R.id.nav_home, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The activity is the owner, so every fragment asking for RouteViewModel from the same
        // activity gets the same instance.
        viewModel = new ViewModelProvider(getActivity(),
                new RouteViewModelFactory(getActivityApplication())).get(RouteViewModel.class);

        paymentViewModel = ViewModelProviders.of(getActivity(), new PaymentViewModelFactory(getActivity().getApplication())).get(PaymentViewModel.class);
        dashboardViewModel = ViewModelProviders.of(getActivity(), new DashboardViewModelFactory(getActivity().getApplication())).get(DashboardViewModel.class);
        View view = inflater.inflate(R.layout.fragment_journey_planner, container, false);
        ButterKnife.bind(this, view);
        // Every action except start is hidden at first; the journey observer reveals each one as
        // its step is reached.
        progressBar.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
        destinationButton.setVisibility(View.INVISIBLE);
        okButton.setVisibility(View.INVISIBLE);
        buyButton.setVisibility(View.INVISIBLE);
        amountTxt.setVisibility(View.INVISIBLE);

        toTxt.setText("----");
        destinationZoneTxt.setText("----");
        fromTxt.setText("----");
        zoneTxt.setText("----");

        routeText.setText("--No route selected yet--");

        // Reveal each step of the journey (origin, destination, fare) as it becomes available
        viewModel.getRouteJourney().observe(getViewLifecycleOwner(), routeJourney -> {
            // Assigned before any check, so buyTicket sees null as soon as the journey is cleared.
            selectedRouteJourney = routeJourney;
            // The nesting gives the order route, origin, destination, fare; a later level is only
            // drawn when every earlier one is present.
            if(routeJourney != null && routeJourney.getRoute() != null){
                RouteData route = routeJourney.getRoute();
                routeText.setText(route.getName());

                if (routeJourney.getOrigin() != null){
                    RouteStop routeStop = routeJourney.getOrigin();
                    fromTxt.setText(routeStop.getName());
                    zoneTxt.setText("Zone: " + routeStop.getZone().getName());
                    destinationButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);

                    if (routeJourney.getDestination() != null){
                        RouteStop routeDetinationStop = routeJourney.getDestination();
                        toTxt.setText(routeDetinationStop.getName());
                        destinationZoneTxt.setText("Zone: " + routeDetinationStop.getZone().getName());
                        // Once a destination exists, the OK button takes the place of the
                        // destination button.
                        destinationButton.setVisibility(View.INVISIBLE);
                        okButton.setVisibility(View.VISIBLE);

                        // With a fare known, Buy replaces OK and the amount is shown formatted
                        // through Currency.formatCurrency.
                        if (routeJourney.getFare() != null){
                            okButton.setVisibility(View.INVISIBLE);
                            buyButton.setVisibility(View.VISIBLE);
                            String amountString= Currency.formatCurrency(routeJourney.getFare().getItem().getAmount());
                            amountTxt.setText(amountString);
                            amountTxt.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        return view;
    }
}
