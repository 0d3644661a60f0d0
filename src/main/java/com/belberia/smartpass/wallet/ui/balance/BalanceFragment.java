/*
 * Shows the user's available wallet balance with a low-balance warning, and opens the funding
 * screen from the add-fund button. onCreateView gets the activity-scoped DashboardViewModel, binds
 * the views and attaches the lifecycle observer. It then subscribes to the wallet LiveData and
 * only after that asks the view model to load the wallet, so each non-null wallet it publishes
 * passes through initView. The text fields are filled by ButterKnife.bind, so initView is only
 * usable after the bind call.
 */
package com.belberia.smartpass.wallet.ui.balance;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.lifecycle.observer.UserLifeCycleObserver;
import com.belberia.smartpass.wallet.model.DashboardViewModel;
import com.belberia.smartpass.wallet.model.factory.DashboardViewModelFactory;
import com.belberia.smartpass.wallet.service.Currency;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;

public class BalanceFragment extends BaseNavigationFragment {

    @BindView(R.id.balance_warning)
    TextView warningTxt;
    @BindView(R.id.available_balance)
    TextView availableBalanceTxt;

    private DashboardViewModel homeViewModel;

    UserLifeCycleObserver userLifeCycleObserver;

    @OnClick(R.id.add_fund)
    void goToAddFunds(){
        navigationInterface.onNavigate(R.id.nav_fund);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Scoped to the activity rather than the fragment, so the instance is shared with other
        // fragments that request DashboardViewModel with the same activity as owner.
        homeViewModel = ViewModelProviders.of(getActivity(), new DashboardViewModelFactory(getActivity().getApplication())).get(DashboardViewModel.class);

        View root = inflater.inflate(R.layout.fragment_balance, container, false);
        ButterKnife.bind(this, root);

        userLifeCycleObserver = new UserLifeCycleObserver(homeViewModel);
        // Registered on this fragment's view lifecycle, so the observer follows the view's state
        // rather than the activity's, and goes with the view.
        getViewLifecycleOwner().getLifecycle().addObserver(userLifeCycleObserver);

        /** Observe the wallet live data and refresh the balance on every update */
        homeViewModel.getWallet().observe(getViewLifecycleOwner(), wallet -> {

            // Null wallets are skipped so initView never dereferences one.
            if(wallet == null) return;

            homeViewModel.resetSelectedWallet(wallet);

            /** initView now we have valid wallet */
            initView(wallet);

            Log.d("WALLET", "USER WALLET UPDATING");

        });

        // Called after the observer is attached, so the loaded wallet reaches initView.
        homeViewModel.loadUserWallet();


        return root;
    }


    private void initView(Wallet wallet){
        Number walletBalance = wallet.getAvailableBalance();

        String walletBalanceTxt = Currency.formatCurrency(walletBalance);

        availableBalanceTxt.setText(walletBalanceTxt);

        // The balance is compared as a float whatever Number type the wallet returns.
        float balance = walletBalance.floatValue();

        // The threshold is strict: 499.99 shows the warning and 500 hides it; INVISIBLE keeps the
        // warning's layout space, so the screen does not shift.
        if(balance < 500f){
            warningTxt.setVisibility(View.VISIBLE);
        } else {
            warningTxt.setVisibility(View.INVISIBLE);
        }
    }
}
