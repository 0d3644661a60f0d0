/*
 * Shows the current wallet's tickets in a list and lets the user pick one to pay. Both view models
 * are obtained from the hosting activity, so their state is shared with other fragments of that
 * activity. onCreateView resets the payment state and registers observers for the ticket list, the
 * loading flag and the payment request. It then asks DashboardViewModel to fetch tickets for the
 * selected wallet. A row click stores the chosen ticket in PaymentViewModel, whose observer
 * navigates to the payment screen once the request carries an id.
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
import com.belberia.smartpass.wallet.interfaces.fragments.OnListItemViewClick;
import com.belberia.smartpass.wallet.model.DashboardViewModel;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.model.factory.DashboardViewModelFactory;
import com.belberia.smartpass.wallet.model.factory.PaymentViewModelFactory;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;

import java.util.List;

public class TicketsFragment extends BaseNavigationFragment implements OnListItemViewClick {

    // RecyclerView instance that displays the tickets.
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

        // Scoped to the activity, so this is the same DashboardViewModel instance that
        // WalletsFragment and TransactionsFragment get.
        transactionsViewModel = ViewModelProviders.of(getActivity(), new DashboardViewModelFactory(getActivity().getApplication())).get(DashboardViewModel.class);
        paymentViewModel = ViewModelProviders.of(getActivity(), new PaymentViewModelFactory(getActivity().getApplication())).get(PaymentViewModel.class);
        // Runs before the payment observer below is registered. LiveData hands its current value
        // to a new observer, so whatever value is left here decides whether that observer
        // navigates at once.
        paymentViewModel.resetPayment();

        View view = inflater.inflate(R.layout.fragment_transactions, container, false);
        // Must run before any use of recyclerView or progressBar, which stay null until bound.
        ButterKnife.bind(this, view);

        // Hide progress bar initially
        progressBar.setVisibility(View.INVISIBLE);

        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // An adapter with no list is attached right away, so the RecyclerView has one before the
        // first list arrives.
        TransactionsAdapter adapter = new TransactionsAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);

        // Declare the observer for the transactionsList.
        transactionsViewModel.getTransactionDataList().observe(getViewLifecycleOwner(), transactionsList -> {
            // Every emission rebuilds the adapter rather than updating the existing one.
            loadTransactionList(transactionsList);
        });

        // Declare the observer for the loading field.
        // This is used to hide/display the loading indicator.
        transactionsViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        });


        paymentViewModel.getPaymentRequestData().observe(getViewLifecycleOwner(), paymentObject -> {
            if (paymentObject != null) {
                // open payment fragment once a payment request with an id is set
                if (paymentObject.getId() != null) {
                    navigationInterface.onNavigate(R.id.nav_payment);
                }
            }
        });

        // Reads the wallet once, synchronously. This fragment does not observe getWallet, so a
        // wallet chosen later does not load tickets here until the view is created again.
        Wallet wallet = transactionsViewModel.getWallet().getValue();
        if (wallet == null) {
            Toast.makeText(getActivity(), "No Account selected yet", Toast.LENGTH_SHORT).show();
        } else {
            // TransactionsFragment calls loadTransactions with the same id instead; both fragments
            // render getTransactionDataList.
            transactionsViewModel.loadTicketsFromAPI(wallet.getId());
        }

        return view;
    }

    /**
     * Shows the given tickets in the list; selecting one calls back into this fragment.
     */
    private void loadTransactionList(List<PaymentRequestData> transactionsList) {
        // A null list is ignored, and the previously attached adapter stays.
        if (transactionsList != null) {
            // Passing this as the click listener is what routes row taps to onItemViewClick.
            TransactionsAdapter adapter = new TransactionsAdapter(getContext(), transactionsList, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemViewClick(final int position) {
        // The adapter was built from this same LiveData value, so a row position indexes straight
        // into it; for example, tapping the third row reads element 2.
        PaymentRequestData paymentRequestData = transactionsViewModel.getTransactionDataList().getValue().get(position);
        // Setting the request fires the observer registered in onCreateView, which performs the
        // navigation.
        paymentViewModel.setPaymentRequestData(paymentRequestData);
    }
}
