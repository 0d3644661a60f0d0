/*
 * Card payment step for the request the dashboard built. Pay builds a card from four fields and,
 * once the card checks out locally, asks the shared payment model for an access code. The
 * access-code observer charges the card, and a successful charge has the model verify its
 * reference. The request observer opens the confirmation once status reads "processed". The card
 * field carries state from the click to the charge, so a code should arrive only after pay has set
 * it.
 */
package com.belberia.smartpass.wallet.ui.payments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.paystack.android.Paystack;
import co.paystack.android.PaystackSdk;
import co.paystack.android.Transaction;
import co.paystack.android.model.Card;
import co.paystack.android.model.Charge;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.PaymentAccessCodeData;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.model.factory.PaymentViewModelFactory;
import com.belberia.smartpass.wallet.service.CardPaymentService;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;

/**
 * Pays the reviewed request by card: checks the card, gets an access code from the API, charges
 * it through Paystack and has the API verify the charge; a processed request opens the
 * confirmation.
 */
public class CardPaymentFragment extends BaseNavigationFragment {

    @BindView(R.id.card_number_txt)
    EditText cardNumber;
    @BindView(R.id.expiry_month_txt)
    EditText expiryMonth;
    @BindView(R.id.expiry_year_txt)
    EditText expiryYear;
    @BindView(R.id.cvc_txt)
    EditText cvc;
    @BindView(R.id.message_txt)
    TextView messageTxt;

    /**
     * Activity-scoped and shared with the dashboard, so it already holds the request picked there.
     */
    private PaymentViewModel viewModel;
    /**
     * Set by pay and read later by charge when the access code arrives.
     */
    private Card card;

    @OnClick(R.id.card_pay_btn)
    void pay() {
        // Expiry month and year go through number, so empty fields reach the Card as null.
        card = new Card(cardNumber.getText().toString(), number(expiryMonth), number(expiryYear), cvc.getText().toString());
        // The check runs locally before any API call; on failure nothing is requested.
        if (!new CardPaymentService().validateCard(card)) {
            messageTxt.setText("Invalid card details");
            return;
        }
        messageTxt.setText("");
        // The result arrives through the access-code observer, not as a return value.
        viewModel.getAccessCodeFromAPI();
    }

    /**
     * Empty text gives null; other text is parsed as a base-10 integer, so "09" gives 9 and
     * non-numeric text throws NumberFormatException.
     */
    private Integer number(EditText field) {
        String text = field.getText().toString();
        return text.isEmpty() ? null : Integer.valueOf(text);
    }

    private void charge(PaymentAccessCodeData accessCode) {
        Charge charge = new Charge();
        charge.setCard(card);
        // The charge is made against the access code the API issued for this request.
        charge.setAccessCode(accessCode.getCode());
        PaystackSdk.chargeCard(getActivity(), charge, new Paystack.TransactionCallback() {
            @Override
            public void onSuccess(Transaction transaction) {
                // The reference goes to the API for verification; the confirmation opens only when
                // the updated request reports processed.
                viewModel.verifyTransactionFromAPI(transaction.getReference());
            }

            @Override
            public void beforeValidate(Transaction transaction) {
            }

            @Override
            public void onError(Throwable error, Transaction transaction) {
                // Shows the error text in the message view; no verification is requested.
                messageTxt.setText("Charge declined: " + error.getMessage());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The SDK is initialised on each view creation, before any charge can run.
        PaystackSdk.initialize(getActivityApplication());
        // Owner is the activity, so this is the same model instance the dashboard filled.
        viewModel = ViewModelProviders.of(getActivity(), new PaymentViewModelFactory(getActivityApplication())).get(PaymentViewModel.class);
        View root = inflater.inflate(R.layout.fragment_card_payment, container, false);
        ButterKnife.bind(this, root);

        // A code left from an earlier payment would be charged at once when observed.
        viewModel.setPaymentAccessCodeData(null);
        // Null values are skipped, including the reset just above.
        viewModel.getPaymentAccessCodeData().observe(getViewLifecycleOwner(), accessCode -> {
            if (accessCode != null) {
                charge(accessCode);
            }
        });
        // Any other status, or a null request, leaves the screen as it is; for example, "pending"
        // does nothing.
        viewModel.getPaymentRequestData().observe(getViewLifecycleOwner(), paymentRequestData -> {
            if (paymentRequestData != null && "processed".equals(paymentRequestData.getStatus())) {
                navigationInterface.onNavigate(R.id.nav_payment_confirmation);
            }
        });
        return root;
    }
}
