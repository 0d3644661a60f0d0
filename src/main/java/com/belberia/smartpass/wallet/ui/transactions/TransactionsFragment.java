/*
 * Shows the current wallet's transactions as a read-only list. Both view models come from the
 * hosting activity, so DashboardViewModel's wallet, list and loading state are shared with the
 * other fragments. onCreateView binds the views, attaches an adapter with no list, and observes
 * the transaction list and the loading flag. It then requests transactions for the wallet that is
 * selected at that moment. Unlike TicketsFragment, it does not reset the payment state, observe
 * payment requests or handle row clicks.
 */
package com.belberia.smartpass.wallet.ui.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberia.smartpass.wallet.Adapter.TransactionsAdapter;
import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.model.DashboardViewModel;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.model.factory.DashboardViewModelFactory;
import com.belberia.smartpass.wallet.model.factory.PaymentViewModelFactory;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;

import java.util.List;

public class TransactionsFragment extends BaseNavigationFragment {

    // RecyclerView instance that displays the transactions.
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private DashboardViewModel transactionsViewModel;
    private PaymentViewModel paymentViewModel;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        transactionsViewModel = ViewModelProviders.of(getActivity(), new DashboardViewModelFactory(getActivity().getApplication())).get(DashboardViewModel.class);
        paymentViewModel = ViewModelProviders.of(getActivity(), new PaymentViewModelFactory(getActivity().getApplication())).get(PaymentViewModel.class);

        View view = inflater.inflate(R.layout.fragment_transactions, container, false);
        // Binding fills recyclerView and progressBar, so it must come before the setup below.
        ButterKnife.bind(this, view);

        // Hide progress bar initially
        progressBar.setVisibility(View.INVISIBLE);

        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Attached before any data arrives, so the list is never left without an adapter.
        TransactionsAdapter adapter = new TransactionsAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);

        // Declare the observer for the transactionsList.
        transactionsViewModel.getTransactionDataList().observe(getViewLifecycleOwner(), transactionsList -> {
            // Each emitted list replaces the whole adapter.
            loadTransactionList(transactionsList);
        });

        // Declare the observer for the loading field.
        // This is used to hide/display the loading indicator.
        transactionsViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            // Switches between VISIBLE and INVISIBLE, so the bar keeps its layout space while
            // hidden.
            if (loading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

        // Taken once, synchronously. A wallet selected after this point does not trigger a load,
        // because no observer is registered on getWallet.
        Wallet wallet = transactionsViewModel.getWallet().getValue();
        if (wallet == null) {
            Toast.makeText(getActivity(), "No Account selected yet", Toast.LENGTH_SHORT).show();
        } else {
            // Both this and TicketsFragment's loadTicketsFromAPI are called with the wallet id,
            // and both fragments display getTransactionDataList.
            transactionsViewModel.loadTransactions(wallet.getId());

        }

        return view;
    }

    /**
     * Shows the given transactions in the list.
     */
    private void loadTransactionList(List<PaymentRequestData> transactionsList) {
        // A null list leaves the currently attached adapter in place.
        if (transactionsList != null) {
            // No click listener is passed, so rows here do not respond to taps.
            TransactionsAdapter adapter = new TransactionsAdapter(getContext(), transactionsList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
