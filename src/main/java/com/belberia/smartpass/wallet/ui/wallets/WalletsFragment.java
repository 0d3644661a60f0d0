/*
 * Lists wallets held by the activity-scoped DashboardViewModel. onCreateView binds the
 * RecyclerView, gives it a linear layout, and observes the wallets and the user. It then calls
 * loadUserWallets. Each wallets emission builds a fresh WalletsAdapter, while the user observer
 * only stores the latest user in a field.
 */
package com.belberia.smartpass.wallet.ui.wallets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberia.smartpass.wallet.Adapter.WalletsAdapter;
import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.model.DashboardViewModel;
import com.belberia.smartpass.wallet.model.factory.DashboardViewModelFactory;

public class WalletsFragment extends Fragment {

    // RecyclerView instance that displays the wallets.
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private DashboardViewModel walletViewModel;
    private Wallet wallet;
    private User user;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Obtained from the activity, so the wallets loaded here are held by the same instance the
        // transactions fragments read their wallet from.
        walletViewModel = ViewModelProviders.of(getActivity(), new DashboardViewModelFactory(getActivity().getApplication())).get(DashboardViewModel.class);

        View view = inflater.inflate(R.layout.fragment_wallets, container, false);
        ButterKnife.bind(this, view);

        // This declares that the RecyclerView's size does not depend on its contents, which lets
        // RecyclerView skip re-measuring when items change.
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        walletViewModel.getWallets().observe(getViewLifecycleOwner(), wallets -> {
            // A new adapter per emission replaces the previous one in full.
            WalletsAdapter adapter = new WalletsAdapter(getContext(), wallets);
            recyclerView.setAdapter(adapter);
        });

        walletViewModel.getUser().observe(getViewLifecycleOwner(), user -> {
            this.user = user;
        });
        // Called after both observers are registered, so values this load posts reach them while
        // the view is active.
        walletViewModel.loadUserWallets();

        return view;
    }
}
