package com.belberia.smartpass.wallet.ui.payments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.model.factory.PaymentViewModelFactory;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;

/**
 * Lets the passenger pay the journey's request from the wallet or by card, sends the request and
 * opens the review once the server has given it an id.
 */
public class PaymentSelectorFragment extends BaseNavigationFragment {

    PaymentViewModel viewModel;
    /**
     * Set when a request is sent and cleared when the review opens, so coming back to this screen
     * with a request that already has an id doesn't open the review again.
     */
    boolean requested;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.sub_title_txt)
    TextView subTitleTxt;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @OnClick(R.id.wallet_btn)
    void payFromWallet() {
        sendPaymentRequest("direct-pay");
    }

    @OnClick(R.id.card_btn)
    void payByCard() {
        sendPaymentRequest("card");
    }

    void sendPaymentRequest(String mode) {
        viewModel.getPaymentRequestData().getValue().setMode(mode);
        requested = true;
        viewModel.createPaymentRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(getActivity(), new PaymentViewModelFactory(getActivityApplication())).get(PaymentViewModel.class);
        View root = inflater.inflate(R.layout.fragment_payment_selector, container, false);
        ButterKnife.bind(this, root);
        progressBar.setVisibility(View.INVISIBLE);

        viewModel.getLoading().observe(getViewLifecycleOwner(), loading ->
                progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE));

        viewModel.getPaymentRequestData().observe(getViewLifecycleOwner(), paymentRequestData -> {
            titleTxt.setText(paymentRequestData.getTitle());
            subTitleTxt.setText(paymentRequestData.getSubTitle());
            if (requested && paymentRequestData.getId() != null) {
                requested = false;
                navigationInterface.onNavigate(R.id.nav_payment);
            }
        });
        return root;
    }
}
