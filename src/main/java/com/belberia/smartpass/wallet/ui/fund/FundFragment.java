/*
 * Funding entry screen: inflates and binds its layout. goToTopUpsList asks the host, through the
 * inherited navigation interface, to open the top-up list.
 */
package com.belberia.smartpass.wallet.ui.fund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;

import butterknife.ButterKnife;

/**
 * Entry to funding the wallet: its add-fund button opens the top-up list.
 */
public class FundFragment extends BaseNavigationFragment {

    /**
     * The destination id must exist in the host's navigation graph.
     */
    void goToTopUpsList() {
        navigationInterface.onNavigate(R.id.nav_topup_list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fund, container, false);
        ButterKnife.bind(this, root);
        return root;
    }
}
