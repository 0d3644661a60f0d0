/*
 * Shows the user's wallet (name, account number, QR code of the stored wallet ID, mute notice) and
 * contactless status, and tracks a journey ticket by polling. When the payment view model
 * publishes a transaction reference, startPoller builds a Poller and a Handler loop that calls
 * poller.start every 4 seconds while a reference is held. The loop is stopped when the payment
 * request reaches state "engaged" or an API error arrives. It is removed in onPause and re-posted
 * in onResume if a handler exists. Both view models are scoped to the activity, so their data is
 * shared with other fragments of that activity.
 */
package com.belberia.smartpass.wallet.ui.Ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.PaymentMode;
import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.lifecycle.observer.UserLifeCycleObserver;
import com.belberia.smartpass.wallet.model.DashboardViewModel;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.model.factory.DashboardViewModelFactory;
import com.belberia.smartpass.wallet.model.factory.PaymentViewModelFactory;
import com.belberia.smartpass.wallet.reader.CardReader;
import com.belberia.smartpass.wallet.service.Currency;
import com.belberia.smartpass.wallet.service.Poller;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class StartJourneyFragment extends BaseNavigationFragment {
    @BindView(R.id.account_number)
    TextView accountNumberTxt;

    @BindView(R.id.full_name)
    TextView fullNameTxt;

    @BindView(R.id.qr_code_img)
    ImageView paymentModeImg;

    @BindView(R.id.mute_notice)
    TextView muteNotice;

    @BindView(R.id.contactless_img)
    ImageView contactlessImg;

    @BindView(R.id.payment_mode_txt)
    TextView paymentModeTxt;

    @BindView(R.id.transaction_reference)
    TextView transactionReference;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;



    Handler handler;
    // polls while a transaction reference is known, re-posting itself every 4 seconds
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // An empty or one-character reference counts as absent, so the poller is stopped
            // instead of started.
            if (ref != null && ref.length() > 1) {
                poller.start();
            } else {
                poller.stop();
            }
            // The runnable re-posts itself unconditionally; the loop ends only when
            // removeCallbacks runs in onPause or stopPoller.
            handler.postDelayed(runnable, 4000);
        }
    };
    Poller poller;
    private User user;


    public static int READER_FLAGS =
            NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK;

    public CardReader cardReader;
    private DashboardViewModel homeViewModel;
    private PaymentViewModel paymentViewModel;
    UserLifeCycleObserver userLifeCycleObserver;
    String ref;
    /**
     * Stays null until a payment request in state "engaged" is seen, then remains "engaged" until
     * the view is created again.
     */
    String ticketState;



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Scoping to the activity returns the same instances to every fragment of the dashboard
        // activity.
        homeViewModel = ViewModelProviders.of(
                activity, new  DashboardViewModelFactory(getActivity().getApplication()))
                .get(DashboardViewModel.class);

        paymentViewModel = ViewModelProviders.of(
                activity, new PaymentViewModelFactory(getActivityApplication())).get(PaymentViewModel.class);
        paymentViewModel.getStorage().setPaymentViewModel(paymentViewModel);



        View root = inflater.inflate(R.layout.fragment_start_journey, container, false);
        ButterKnife.bind(this, root);

        progressBar.setVisibility(View.INVISIBLE);
        // Clears any reference left in the shared view model, so the observer registered below
        // does not start polling for a stale reference.
        paymentViewModel.setTransactionReferenceData(null);
        ref = null;
        ticketState = null;



        // init user /wallet observers



        homeViewModel.getUser().observe(getViewLifecycleOwner(), user -> {
            this.user = user;
            // initView replaces a null user with the cached user, so the name can still be shown
            // while no live user is published.
            initView(this.user);
            if (this.user != null) {
                fullNameTxt.setText(this.user.getFullName());
            }
        });

        homeViewModel.getWallet().observe(getViewLifecycleOwner(), wallet -> {
            if (wallet == null) return;
            Log.d("WALLET", "USER WALLET UPDATING");
            homeViewModel.resetSelectedWallet(wallet);

            accountNumberTxt.setText(wallet.getAccountNumber());
            // createBarCode encodes the wallet ID string from storage, not a field of this wallet
            // object.
            createBarCode(wallet);

            if ( wallet.getMuted() ) {
                muteNotice.setVisibility(View.VISIBLE);
            } else {
                muteNotice.setVisibility(View.INVISIBLE);
            }

        });


        // init transaction reference observer
        paymentViewModel.getTransactionReferenceData().observe(getViewLifecycleOwner(), ref -> {
            // Null is skipped, so the reset done above does not start polling.
            if (ref != null) {
                this.ref = ref;
                // startPoller does nothing while a handler exists; a later reference updates
                // this.ref, which the runnable checks, but the Poller keeps the reference it was
                // built with.
                startPoller();
            }
        });


        homeViewModel.getContactlessEnabled().observe(getViewLifecycleOwner(), enabled -> {
            if (!enabled) {
                paymentModeTxt.setText("Contactless pay: Not supported");
            } else {
                // Only the enabled branch sets an image; the other branch changes just the text.
                contactlessImg.setImageResource(R.drawable.contactless_pay);
                paymentModeTxt.setText("Contactless pay");
            }
        });

        paymentViewModel.getPaymentRequestData().observe(getViewLifecycleOwner(), paymentRequest -> {
            if (paymentRequest == null || paymentRequest.getTransactionReference() == null)
                return;

            transactionReference.setText("Ticket Ref: " + Currency.getShortReference(paymentRequest.getTransactionReference()).toUpperCase());

            // Example: the first "engaged" response sets ticketState and shows the success toast;
            // every later response then shows "Journey already started". A first response in any
            // other state leaves ticketState null and shows nothing.
            if (ticketState == null) {
                if (paymentRequest.getState().equals("engaged"))
                    ticketState = paymentRequest.getState();
                if ("engaged".equals(ticketState))
                    Toast.makeText(getContext(), "Success. Journey starting now", Toast.LENGTH_LONG).show();
            } else if (ticketState.equals("engaged")) {
                Toast.makeText(getContext(), "Journey already started", Toast.LENGTH_LONG).show();
            }

            // stopPoller also nulls the handler, so a later reference can build a fresh Poller.
            if (paymentRequest.getState().equals("engaged")) {
                stopPoller();
            }

        });


        paymentViewModel.getLoading().observe(
                getViewLifecycleOwner(), loading -> {
                    // The progress bar is hidden only by stopPoller. When loading ends, the
                    // current poll stops, but the handler loop keeps running and calls start again
                    // on its next tick if a reference is set.
                    if (loading) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else if (poller != null) {
                        poller.stop();
                    }
                }
        );


        // Unlike the base toastApiErrors, an error here also ends polling and hides the progress
        // bar.
        paymentViewModel.getApiError().observe(getViewLifecycleOwner(), apiError -> {
            if (apiError != null) {
                Toast.makeText(getContext(), apiError.getErrorMessage(), Toast.LENGTH_LONG).show();
                paymentViewModel.setApiError(null);
                stopPoller();
            }
        });


        // Sets the contactless flag observed above before the wallet load starts.
        checkNFC();
        homeViewModel.loadUserWallet();
        return root;
    }




    private void startPoller() {
        // The handler guard makes this run once until stopPoller clears it.
        if (handler == null) {
            handler = new Handler();
            // Requires the wallet LiveData to already hold a value, since its id is read directly.
            Wallet wallet = homeViewModel.getWallet().getValue();
            poller = new Poller(paymentViewModel, true, 4000, ref, wallet.getId());
            // First tick after 500 ms; the runnable then repeats every 4000 ms.
            handler.postDelayed(runnable, 500);
        }
    }

    private void initView(User user) {
        // fall back to the cached user
        if (user == null) {
            this.user = homeViewModel.getCachedUser();
        }
    }


    private void createBarCode(Wallet wallet) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // Draws a 300 by 300 pixel QR code; on WriterException the trace is printed and the
            // image keeps its previous content.
            BitMatrix bitMatrix = multiFormatWriter.encode(
                    homeViewModel.getStorage().getWalletIDString(),
                    BarcodeFormat.QR_CODE, 300, 300);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            paymentModeImg.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // A null handler means polling never started or was already stopped, so there is nothing
        // to remove.
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkNFC();

        Log.d("WALLET-LCYCLE", "TravelCardFragment." +
                "Event.ON_RESUME");

        // Every resume sets the shared payment mode back to contactless.
        homeViewModel.setPaymentMode(
                PaymentMode.Mode.CONTACTLESS
        );


        // The hasCallbacks check keeps a second copy of the loop from being posted when the
        // runnable is still queued.
        if (handler != null && ! handler.hasCallbacks(runnable))
            handler.postDelayed(runnable, 500);

    }

    private void checkNFC() {
        NfcAdapter nfcAdapter;
        NfcManager manager = (NfcManager) activity.getSystemService(Context.NFC_SERVICE);
        // getDefaultAdapter returns null on devices without NFC, which is treated the same as NFC
        // being turned off.
        nfcAdapter = manager.getDefaultAdapter();


        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            Log.d("WALLET-NFC", "NFC available");
            homeViewModel.setContactlessEnabled(true);
            // When NFC is on, any reader mode set on the activity is turned off.
            nfcAdapter.disableReaderMode(getActivity());
        } else {
            Log.d("WALLET-NFC", "NFC NOT available");
            homeViewModel.setContactlessEnabled(false);
        }
    }


    /**
     * Ends the handler loop and allows a new start, but does not call stop on the current Poller
     * itself.
     */
    void stopPoller() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }

        progressBar.setVisibility(View.INVISIBLE);
    }

}
