/*
 * Hosts the signed-in screens and holds the dashboard and payment view models its fragments share.
 * Menu picks and fragment callbacks become navigation calls. Logout restarts at sign-in, while
 * picking a wallet or leaving the notification dialog pops back to home. A top-up click builds a
 * card payment request and posts it. An observer opens the review only once the server's copy,
 * with an id, replaces the local one.
 */
package com.belberia.smartpass.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.belberia.smartpass.wallet.data.TopUpData;
import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.fragment.NotificationFragment;
import com.belberia.smartpass.wallet.interfaces.adapters.OnWalletViewClickListener;
import com.belberia.smartpass.wallet.interfaces.fragments.FragmentNavigationInterface;
import com.belberia.smartpass.wallet.interfaces.fragments.OnListItemViewClick;
import com.belberia.smartpass.wallet.model.DashboardViewModel;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.model.factory.DashboardViewModelFactory;
import com.belberia.smartpass.wallet.model.factory.PaymentViewModelFactory;

/**
 * Hosts the navigation graph of the signed-in screens and answers their callbacks.
 */
public class DashboardActivity extends AppCompatActivity implements FragmentNavigationInterface,
        OnListItemViewClick, OnWalletViewClickListener, NotificationFragment.OnFragmentExitListener {

    private DashboardViewModel dashboardViewModel;
    /**
     * CardPaymentFragment fetches this model with the activity as owner, so it pays the same
     * request built in onItemViewClick.
     */
    private PaymentViewModel paymentViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboardViewModel = ViewModelProviders.of(this, new DashboardViewModelFactory(getApplication())).get(DashboardViewModel.class);
        paymentViewModel = ViewModelProviders.of(this, new PaymentViewModelFactory(getApplication())).get(PaymentViewModel.class);
        // Home reads the selected wallet as soon as it resumes.
        dashboardViewModel.setWallet(dashboardViewModel.getStorage().getSelectedWallet());
        setContentView(R.layout.activity_dashboard);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sign-in is started before finish, so back from the sign-in screen does not return to
        // this dashboard.
        if (item.getItemId() == R.id.action_logout) {
            dashboardViewModel.logout();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            // Every other menu item id is used directly as a navigation destination id, so menu
            // ids must match destinations in the graph.
            onNavigate(item.getItemId());
        }
        return true;
    }

    @Override
    public void onNavigate(int destinationId) {
        getNavigator().navigate(destinationId);
    }

    @Override
    public void onNavigate(int destinationId, Bundle args) {
        getNavigator().navigate(destinationId, args);
    }

    @Override
    public void onNavigate(int destinationId, Bundle args, NavOptions options) {
        getNavigator().navigate(destinationId, args, options);
    }

    @Override
    public NavController getNavigator() {
        // Looked up again on each call rather than cached; it is the controller of the
        // nav_host_fragment inside the activity layout.
        return Navigation.findNavController(this, R.id.nav_host_fragment);
    }

    @Override
    public void onItemViewClick(int position) {
        // position indexes the top-up list currently held by the payment model; for example,
        // position 2 takes the third top-up.
        TopUpData topUp = paymentViewModel.getTopUps().getValue().get(position);
        PaymentRequestData data = new PaymentRequestData();
        // type and amount are written as fields, the rest through setters. The request is a card
        // top-up priced from the chosen offer, with the selected wallet's id as source account.
        data.type = "topup";
        data.amount = topUp.getAmount();
        data.setTopUp(topUp.getId());
        data.setTitle(topUp.getName());
        data.setMode("card");
        data.setSourceAccount(dashboardViewModel.getWallet().getValue().getId());
        paymentViewModel.setPaymentRequestData(data);
        // Opens the review once the server's copy, with its id, replaces the request.
        paymentViewModel.getPaymentRequestData().observe(this, new Observer<PaymentRequestData>() {
            @Override
            public void onChanged(PaymentRequestData payment) {
                // The locally built request has no id and is ignored, as is null; only a copy
                // carrying an id opens the review.
                if (payment != null && payment.getId() != null) {
                    // The observer removes itself first, so later updates to the shared request
                    // cannot navigate to the review again.
                    paymentViewModel.getPaymentRequestData().removeObserver(this);
                    getNavigator().navigate(R.id.nav_payment);
                }
            }
        });
        // The request is posted last, after the local request and its observer are in place.
        paymentViewModel.createPaymentRequest();
    }

    @Override
    public void onClicked(Wallet wallet) {
        dashboardViewModel.setSelectedWallet(wallet);
        // With inclusive false, home stays and every screen above it is dropped; the newly
        // selected wallet is stored before the pop.
        getNavigator().popBackStack(R.id.nav_home, false);
    }

    @Override
    public void onExitDialog() {
        getNavigator().popBackStack(R.id.nav_home, false);
    }
}
