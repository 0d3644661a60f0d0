/*
 * Shows the list of top-ups in a vertical RecyclerView. Both view models are taken with the
 * activity as owner, so they are shared with other fragments of that activity.
 * DashboardViewModel's loading flag switches between the progress bar and the list, while
 * PaymentViewModel supplies the data. Each view creation asks PaymentViewModel to fetch the
 * top-ups, and results reach handleTopUps through the observer.
 */
package com.belberia.smartpass.wallet.ui.payments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberia.smartpass.wallet.Adapter.TopUpAdapter;
import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.TopUpData;
import com.belberia.smartpass.wallet.model.DashboardViewModel;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.model.factory.DashboardViewModelFactory;
import com.belberia.smartpass.wallet.model.factory.PaymentViewModelFactory;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class TopupListFragment extends BaseNavigationFragment {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    RecyclerView.LayoutManager layoutManager;
    DashboardViewModel viewModel;
    PaymentViewModel paymentViewModel;

    public TopupListFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_topup_list, container, false);
        ButterKnife.bind(this, root);



        DashboardViewModelFactory factory = new DashboardViewModelFactory(getActivityApplication());
        viewModel = ViewModelProviders.of(getActivity(), factory).get(DashboardViewModel.class);

        PaymentViewModelFactory paymentViewModelFactory = new PaymentViewModelFactory(getActivityApplication());

        paymentViewModel = ViewModelProviders.of(getActivity(), paymentViewModelFactory)
                .get(PaymentViewModel.class);

        // Starts hidden until the loading flag first reports a value.
        progressBar.setVisibility(View.INVISIBLE);
        // The progress bar and the list are never shown together: loading shows only the bar, and
        // not loading shows only the list.
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                progressBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });

        paymentViewModel.getTopUps().observe(getViewLifecycleOwner(), topUpData -> handleTopUps(topUpData));

        //setup recycler view
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The fetch runs after the observer is registered, so its result reaches handleTopUps.
        paymentViewModel.getTopUpsFromAPI();

        return root;
    }

    /**
     * Null emissions are ignored and the current adapter is kept. Any non-null list, including an
     * empty one, replaces the adapter with a new TopUpAdapter.
     */
    private void handleTopUps(List<TopUpData> topUpData) {
        if (topUpData != null) {
            TopUpAdapter mAdapter = new TopUpAdapter(getContext(), topUpData);
            recyclerView.setAdapter(mAdapter);
        }
    }
}
