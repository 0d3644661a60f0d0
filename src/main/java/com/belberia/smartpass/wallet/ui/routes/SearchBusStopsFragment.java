/*
 * Lists the stops of the journey's route so the user can choose a start stop; on a later visit,
 * once a start is set, it lists only the stops after it as destinations. It reads and writes the
 * same activity-scoped RouteViewModel as JourneyPlannerFragment. A tap updates the journey,
 * publishes it again and pops back to the planner. The loading flag drives the progress bar, and
 * API errors appear as toasts.
 */
package com.belberia.smartpass.wallet.ui.routes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberia.smartpass.wallet.Adapter.BusStopAdapter;
import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.RouteJourney;
import com.belberia.smartpass.wallet.data.RouteStop;
import com.belberia.smartpass.wallet.interfaces.fragments.OnListItemViewClick;
import com.belberia.smartpass.wallet.model.RouteViewModel;
import com.belberia.smartpass.wallet.model.factory.RouteViewModelFactory;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchBusStopsFragment extends BaseNavigationFragment implements OnListItemViewClick {

    RouteViewModel viewModel;
    BusStopAdapter adapter;
    /**
     * Set once a stop is picked, so the observer ignores later emissions, including the one this
     * fragment triggers itself; reset to false each time the view is created.
     */
    boolean selected;

    @BindView(R.id.info_txt)
    TextView info;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.stops_info)
    TextView stopsInfo;
    @BindView(R.id.origin_info)
    TextView originInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(getActivity(),
                new RouteViewModelFactory(getActivityApplication())).get(RouteViewModel.class);

        View view = inflater.inflate(R.layout.fragment_search_bus_stops, container, false);

        ButterKnife.bind(this, view);

        selected = false;

        progressBar.setVisibility(View.INVISIBLE);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        // Starts with no data; the journey observer replaces the adapter when a journey arrives.
        adapter = new BusStopAdapter(null, this);
        recyclerView.setAdapter(adapter);

        // Show the route's stops while no origin is chosen, otherwise the stops after the origin
        viewModel.getRouteJourney().observe(getViewLifecycleOwner(), routeJourney -> {
            // Without this early return, publishing the chosen origin would redraw the list as
            // destination stops while the back stack pops.
            if (selected){
                return;
            }
            // Route without origin lists every stop of the route; origin without destination lists
            // the stored destination stops; any other state leaves the screen unchanged.
            if (routeJourney != null && routeJourney.getRoute() != null && routeJourney.getOrigin() == null){
                stopsInfo.setText("Select your Start Bus stop");
                originInfo.setText("--No Start Bus sto selected yet--");
                info.setText(routeJourney.getRoute().getName());
                // onItemViewClick resolves a tapped index against this same list (the route's
                // stops here, the destination stops below), so the two must stay in line.
                adapter = new BusStopAdapter(routeJourney.getRoute().getStops(), this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }else if (routeJourney != null && routeJourney.getOrigin() != null && routeJourney.getDestination() == null){
                stopsInfo.setText("Select your Destination Bus stop");
                originInfo.setText("From: " + routeJourney.getOrigin().getName());
                info.setText(routeJourney.getRoute().getName());
                adapter = new BusStopAdapter(routeJourney.getDestinationStops(), this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });

        viewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading){
                progressBar.setVisibility(View.VISIBLE);
            }else{
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

        viewModel.getApiError().observe(getViewLifecycleOwner(), apiError -> {
            if (apiError != null){
                Toast.makeText(getContext(), apiError.getErrorMessage(), Toast.LENGTH_LONG).show();
                // Clearing the error after showing it stops the toast from repeating when the
                // observer is attached to a new view.
                viewModel.setApiError(null);
            }
        });

        return view;
    }

    @Override
    public void onItemViewClick(int index) {
        // The branch follows the same order as the observer: if an origin exists the tap picks a
        // destination, otherwise it picks the origin.
        RouteJourney journey = viewModel.getRouteJourney().getValue();
        if(journey != null && journey.getOrigin() != null){
            journey.setDestination(journey.getDestinationStops().get(index));
            // The fare is reset, so the planner shows OK instead of Buy until a fare for the new
            // pair is loaded.
            journey.setFare(null);
            selected = true;
            // The same mutated journey object is set again so observers, including the planner,
            // are notified.
            viewModel.setRouteJourney(journey);
            navigationInterface.getNavigator().popBackStack(R.id.nav_journey_planner, false);
        }else if (journey != null && journey.getRoute() != null){
            journey.setOrigin(journey.getRoute().getStops().get(index));
            // With stops [A, B, C, D] and index 1, the origin is B and the destinations are [C,
            // D].
            List<RouteStop> selectedRouteStops = getRouteStops(journey.getRoute().getStops(), index);
            journey.setFare(null);
            journey.setDestinationStops(selectedRouteStops);
            selected = true;
            viewModel.setRouteJourney(journey);
            navigationInterface.getNavigator().popBackStack(R.id.nav_journey_planner, false);
        }
    }

    // Stops that come after the selected one, i.e. the possible destinations
    private List<RouteStop> getRouteStops(List<RouteStop> stops, int selectedIndex){
        List<RouteStop> selectedStops = new ArrayList<>();
        // Keeps only indices above the selected one; choosing the last stop gives an empty list,
        // and an index beyond the end gives every stop.
        for(int i = 0; i < stops.size(); i++){
            if (i > selectedIndex){
                selectedStops.add(stops.get(i));
            }
        }
        return selectedStops;
    }
}
