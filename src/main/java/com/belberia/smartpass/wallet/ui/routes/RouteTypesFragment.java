/*
 * Runs the three-step route picker on one RecyclerView. onCreateView binds the views, resets step
 * to 0, subscribes to the route types, providers and routes held by two activity-scoped view
 * models, and asks for the route types. Each tap in onItemViewClick saves the chosen item in a
 * view model, moves step on, retitles the screen and starts the next load. The list is swapped
 * only when that load's observer fires. The third tap builds a journey around the chosen route and
 * navigates to the bus stop search.
 */
package com.belberia.smartpass.wallet.ui.routes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberia.smartpass.wallet.Adapter.RouteAdapter;
import com.belberia.smartpass.wallet.Adapter.RouteTypeAdapter;
import com.belberia.smartpass.wallet.Adapter.StoreAdapter;
import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.RouteData;
import com.belberia.smartpass.wallet.data.RouteJourney;
import com.belberia.smartpass.wallet.data.RouteType;
import com.belberia.smartpass.wallet.data.Store;
import com.belberia.smartpass.wallet.interfaces.fragments.OnListItemViewClick;
import com.belberia.smartpass.wallet.model.DashboardViewModel;
import com.belberia.smartpass.wallet.model.RouteViewModel;
import com.belberia.smartpass.wallet.model.factory.DashboardViewModelFactory;
import com.belberia.smartpass.wallet.model.factory.RouteViewModelFactory;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;

/**
 * Picks a route in three steps on one list: route type, then transport provider, then route. The
 * chosen route starts a new journey, whose origin is picked next.
 */
public class RouteTypesFragment extends BaseNavigationFragment implements OnListItemViewClick {

    /**
     * Both view models come from the activity, so their lists and selections outlive this fragment
     * and are shared with the screens that follow.
     */
    DashboardViewModel dashboardViewModel;
    RouteViewModel routeViewModel;
    /**
     * 0 while route types are listed, 1 for providers, 2 for routes. The observers only show the
     * list of the current step, since the activity-scoped lists still hold earlier values.
     */
    int step;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        dashboardViewModel = ViewModelProviders.of(getActivity(), new DashboardViewModelFactory(getActivityApplication())).get(DashboardViewModel.class);
        routeViewModel = ViewModelProviders.of(getActivity(), new RouteViewModelFactory(getActivityApplication())).get(RouteViewModel.class);
        View root = inflater.inflate(R.layout.fragment_route_types, container, false);
        ButterKnife.bind(this, root);

        // Reset on every view creation, so coming back here starts again at route types. LiveData
        // hands the observers below any list it already holds as soon as they subscribe, and only
        // the route types are shown.
        step = 0;
        titleTxt.setText("Select a ticket type");
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        dashboardViewModel.getRouteTypes().observe(getViewLifecycleOwner(), routeTypes -> {
            if (step == 0) recyclerView.setAdapter(new RouteTypeAdapter(routeTypes, this));
        });
        dashboardViewModel.getStores().observe(getViewLifecycleOwner(), stores -> {
            if (step == 1) recyclerView.setAdapter(new StoreAdapter(stores, this));
        });
        routeViewModel.getRouteDataList().observe(getViewLifecycleOwner(), routes -> {
            if (step == 2) recyclerView.setAdapter(new RouteAdapter(routes, this));
        });
        // Both view models drive the same bar, so the latest value from either one decides. A
        // false from one hides the bar even while the other is still loading.
        dashboardViewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        routeViewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        toastApiErrors(dashboardViewModel);
        toastApiErrors(routeViewModel);

        dashboardViewModel.loadRouteTypes();
        return root;
    }

    @Override
    public void onItemViewClick(int position) {
        if (step == 0) {
            // position indexes the list the adapter was built from. For example, a tap on the
            // third row at step 0 picks routeTypes.get(2) and then loads the providers for that
            // type's id.
            RouteType routeType = dashboardViewModel.getRouteTypes().getValue().get(position);
            dashboardViewModel.setRouteType(routeType);
            step = 1;
            titleTxt.setText("Select a transport provider");
            dashboardViewModel.loadTransportProviders(routeType.getId());
        } else if (step == 1) {
            Store store = dashboardViewModel.getStores().getValue().get(position);
            dashboardViewModel.setStore(store);
            step = 2;
            titleTxt.setText("Select a route");
            routeViewModel.loadRouteByStore(store.getId());
        } else {
            RouteData route = routeViewModel.getRouteDataList().getValue().get(position);
            routeViewModel.setRoute(route);
            // A fresh journey holding only the route replaces any earlier one in the view model
            // before the origin is chosen.
            RouteJourney journey = new RouteJourney();
            journey.setRoute(route);
            routeViewModel.setRouteJourney(journey);
            navigationInterface.onNavigate(R.id.nav_search_bus_stops);
        }
    }

    void showLoading(Boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }
}
