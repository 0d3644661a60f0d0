/*
 * Shows a pending payment request from the activity-wide PaymentViewModel and gives the user 30
 * seconds to act on it. onCreateView binds the views, observes loading, request data and the
 * remaining-time value, then starts a CountDownTimer. Each tick writes the remaining time into the
 * view model, and the observer turns it into the counter label. The request observer goes home
 * when there is no request, goes to confirmation once it is processed, and otherwise fills the
 * screen. Paying, cancelling or timing out stops the timer and hides both buttons, so only one
 * outcome is acted on.
 */
package com.belberia.smartpass.wallet.ui.payments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.model.factory.PaymentViewModelFactory;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class PaymentReviewFragment extends BaseNavigationFragment {

    @BindView(R.id.name_txt)
    TextView itemName;
    @BindView(R.id.amount_txt)
    TextView amount;
    @BindView(R.id.store_account_txt)
    TextView storeAccount;
    @BindView(R.id.store_txt)
    TextView storeName;
    @BindView(R.id.counter_txt)
    TextView counterTxt;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.cancel_btn)
    Button cancelButton;
    @BindView(R.id.pay_by_id_btn)
    Button payButton;


    private PaymentViewModel viewModel;
    CountDownTimer countDownTimer;

    public PaymentReviewFragment() {
        // Required empty public constructor
    }

    /**
     * Hides both buttons and stops the timer before cancelling, so its onFinish cannot send a
     * second cancel for the same request id.
     */
    @OnClick(R.id.cancel_btn)
    void goToHome() {
        PaymentRequestData data = viewModel.getPaymentRequestData().getValue();
        cancelButton.setVisibility(View.INVISIBLE);
        payButton.setVisibility(View.INVISIBLE);

        countDownTimer.cancel();
        viewModel.cancelPaymentRequest(data.getId());
    }

    @OnClick(R.id.pay_by_id_btn)
    void pay() {
        handlePayment();
    }

    /**
     * Stops the timer first so the timeout cannot cancel a request that is being paid. Mode
     * "direct-pay" pays here through the view model, and any other mode moves to the card payment
     * screen.
     */
    private void handlePayment() {
        PaymentRequestData data = viewModel.getPaymentRequestData().getValue();
        countDownTimer.cancel();
        cancelButton.setVisibility(View.INVISIBLE);
        payButton.setVisibility(View.INVISIBLE);

        if (data.getMode().equals("direct-pay")) {
            viewModel.payNow();
        } else {
            navigationInterface.onNavigate(R.id.nav_card_payment);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view model is scoped to the activity, so other fragments that ask for
        // PaymentViewModel the same way share this instance and its request data.
        PaymentViewModelFactory factory = new PaymentViewModelFactory(getActivity().getApplication());
        viewModel = ViewModelProviders.of(getActivity(),
                factory).get(PaymentViewModel.class);
        View root = inflater.inflate(R.layout.fragment_payment_review, container, false);
        ButterKnife.bind(this, root);
        showLoading(false);

        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        toastApiErrors(viewModel);

        // Runs on every request update: null data or a null id pops back to home and keeps home on
        // the stack, status "processed" opens confirmation, and any other status fills the review
        // fields.
        viewModel.getPaymentRequestData().observe(getViewLifecycleOwner(), paymentRequestData -> {
            if (paymentRequestData == null || paymentRequestData.getId() == null) {
                navigationInterface.getNavigator().popBackStack(R.id.nav_home, false);
            } else {
                if (paymentRequestData.getStatus().equals("processed")) {
                    navigationInterface.onNavigate(R.id.nav_payment_confirmation);
                } else {
                    initView(paymentRequestData);
                }
            }
        });

        // The label is driven from view model state rather than straight from the timer. Integer
        // division truncates, so 5999 ms gives 5 and "timeout in 5s" in red. Values of 6 s or more
        // stay blue, and 0 shows "cancelling transaction".
        viewModel.getCountDownTimer().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long millisRemaining) {
                //in seconds 1000 = 1s
                int seconds = (int) (millisRemaining / 1000);
                String txt = "transaction will timeout in " + seconds + "s";
                counterTxt.setTextColor(Color.BLUE);
                if (seconds < 6) {
                    counterTxt.setTextColor(Color.RED);
                }
                if (seconds == 0) {
                    txt = "cancelling transaction";
                }
                counterTxt.setText(txt);
            }
        });

        initCountDownTimer();
        return root;
    }

    private void initCountDownTimer() {
        // Counts 30 s in 1 s steps. A fresh timer is built each time the view is created, so
        // coming back to this screen restarts the full 30 s. On finish it publishes 0, cancels the
        // request if one exists and hides the buttons.
        countDownTimer = new CountDownTimer(30000L, 1000L) {
            public void onTick(long millisUntilFinished) {
                viewModel.setCountDownTimer(new Long(millisUntilFinished));
            }

            public void onFinish() {
                viewModel.setCountDownTimer(new Long(0));

                PaymentRequestData data = viewModel.getPaymentRequestData().getValue();
                if (data != null) {
                    viewModel.cancelPaymentRequest(data.getId());
                }

                cancelButton.setVisibility(View.INVISIBLE);
                payButton.setVisibility(View.INVISIBLE);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timeout belongs to this view; left running it would cancel a later request.
        countDownTimer.cancel();
    }

    private void initView(PaymentRequestData data) {
        itemName.setText(data.getTitle());
        // The currency is joined directly to the float amount with no separator, so currency "USD"
        // and amount 12.5 show "USD12.5".
        String amountTxt = data.getCurrency() + data.getAmount().floatValue();
        amount.setText(amountTxt);

        // The store fields are hidden and never filled by this screen.
        storeAccount.setVisibility(View.INVISIBLE);
        storeName.setVisibility(View.INVISIBLE);
        payButton.setText(getPaymentButtonLabel(data));
    }

    /**
     * Uses the same "direct-pay" test as handlePayment, so the label always matches what the click
     * does.
     */
    private String getPaymentButtonLabel(PaymentRequestData paymentRequestData) {
        return (paymentRequestData.getMode().equals("direct-pay")) ? "Pay now" : "Proceed to Payment";
    }


    /**
     * Serves both as the loading observer and as a direct call. The Boolean is unboxed.
     */
    void showLoading(Boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
