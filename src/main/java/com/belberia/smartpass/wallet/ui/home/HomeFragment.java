/*
 * Drives the home dashboard: it shows the user's name, account number and muted state, routes its
 * buttons to other destinations, confirms mute or un-mute requests and records whether NFC is
 * usable. Data arrives through the user and wallet LiveData of an activity-scoped
 * DashboardViewModel, observed on the view lifecycle. onCreateView sets up those observers, checks
 * NFC and resets the payment view model. Each onResume checks NFC again and reloads the wallet.
 */
package com.belberia.smartpass.wallet.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.lifecycle.observer.UserLifeCycleObserver;
import com.belberia.smartpass.wallet.model.DashboardViewModel;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.model.factory.DashboardViewModelFactory;
import com.belberia.smartpass.wallet.model.factory.PaymentViewModelFactory;
import com.belberia.smartpass.wallet.reader.CardReader;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class HomeFragment extends BaseNavigationFragment {

    @BindView(R.id.mute_notice)
    TextView muteNotice;
    @BindView(R.id.full_name)
    TextView fullNameTxt;
    @BindView(R.id.account_number)
    TextView accountNumberTxt;
    @BindView(R.id.qr_code_img)
    ImageView paymentModeImg;

    @BindView(R.id.payment_mode_txt)
    TextView paymentModeTxt;

    @BindView(R.id.mute_btn)
    ImageButton muteButton;

    /**
     * Reader-mode flags: NFC-A tags only, without checking for NDEF content.
     */
    public static int READER_FLAGS =
            NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK;

    public CardReader cardReader;

    private DashboardViewModel homeViewModel;
    private PaymentViewModel paymentViewModel;

    /**
     * Last user seen, replaced by the view model's cached user when the LiveData emits null.
     */
    private User user;



    UserLifeCycleObserver userLifeCycleObserver;

    /**
     * Each handler below forwards one destination id to navigationInterface and does nothing else.
     */
    @OnClick(R.id.add_fund)
    void goToAddFund() {
        navigationInterface.onNavigate(R.id.nav_fund);
    }

    @OnClick(R.id.tickets_btn)
    void goToTickets() {
        navigationInterface.onNavigate(R.id.nav_tickets);
    }

    @OnClick(R.id.balance_btn)
    void goToBalancer() {
        navigationInterface.onNavigate(R.id.nav_balance);
    }

    @OnClick(R.id.transaction_btn)
    void journeyPlanner() {
        navigationInterface.onNavigate(R.id.nav_journey_planner);
    }

    @OnClick(R.id.payment_select_btn)
    void goToTravelCard() {
        navigationInterface.onNavigate(R.id.nav_trave_card);
    }

    /**
     * Receive when mute button is tapped */
    @OnClick(R.id.mute_btn)
    void onMute() {
        /** Present warning for mute request */
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Uses the wallet the LiveData holds at tap time; with none loaded the tap does nothing
        // and no dialog is shown.
        final Wallet wallet = homeViewModel.getWallet().getValue();
        if (wallet == null) return;

        // The title follows the current state: a muted wallet asks to un-mute, otherwise to mute;
        // the message text is the same either way.
        String title = wallet.getMuted()? "Un-mute Card?" : "Mute Card?";

        builder.setMessage("While muted, card cannot be used until you un-mute. You can un-mute the card anytime")
                .setTitle(title)
                .setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // The wallet passed on is the one captured when the dialog was built, even
                        // if the LiveData has published a newer one since.
                        Log.d("WALLET-MUTE", "WALLET MUTE REGUEST FAILED");

                        /** Toggle the mute state of the wallet */
                        homeViewModel.onMute(wallet);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        builder.create().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both view models use activity as their owner, so they are shared with other fragments
        // that use the same owner.
        homeViewModel = ViewModelProviders.of(activity, new DashboardViewModelFactory(getActivity().getApplication())).get(DashboardViewModel.class);
        paymentViewModel = ViewModelProviders.of(activity, new PaymentViewModelFactory(getActivityApplication())).get(PaymentViewModel.class);

        final View root = inflater.inflate(R.layout.fragment_home, container, false);

        ButterKnife.bind(this, root);

        paymentModeImg.setVisibility(View.INVISIBLE);


        // initView runs even for a null user, which is where the cached-user fallback happens; the
        // name text is only set for a non-null user.
        homeViewModel.getUser().observe(getViewLifecycleOwner(), user -> {
            this.user = user;
            if (this.user != null) {
                fullNameTxt.setText(this.user.getFullName());
            }
            initView(this.user);
        });

        /** Observe and react to wallet data updates in the view model */
        homeViewModel.getWallet().observe(getViewLifecycleOwner(), wallet -> {

            if(wallet == null) return;

            Log.d("WALLET", "USER WALLET UPDATING");
            // Each published wallet goes to the view model's selected-wallet reset before the
            // account number and mute notice are updated.
            homeViewModel.resetSelectedWallet(wallet);

            accountNumberTxt.setText(wallet.getAccountNumber());
            String balance = wallet.getCurrency()+wallet.getAvailableBalance();

            // INVISIBLE rather than GONE keeps the notice's space, so the layout does not move
            // when the mute state changes.
            if(wallet.getMuted()){
                muteNotice.setVisibility(View.VISIBLE);
            } else {
                muteNotice.setVisibility(View.INVISIBLE);
            }
        });

        checkNFC();

        // Resets the payment view model each time the view is created.
        paymentViewModel.resetPayment();

        return root;
    }

    private void initView(User user) {
        // Only a null argument triggers the fallback; a non-null user was already stored by the
        // observer.
        if (user == null) {
            /** Fall back to the cached user */
            this.user = homeViewModel.getCachedUser();
        }
    }

    private void createBarCode() {
        paymentModeImg.setVisibility(View.VISIBLE);

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // Encodes the storage's wallet ID string as a 300x300 QR code; on an encoding failure
            // only the stack trace is printed and the image stays visible with its previous
            // content.
            BitMatrix bitMatrix = multiFormatWriter.encode(homeViewModel.getStorage().getWalletIDString(), BarcodeFormat.QR_CODE, 300, 300);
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
    }

    @Override
    public void onResume() {
        super.onResume();

        // NFC is checked again on resume because the system NFC setting can change while this
        // screen is in the background; loadUserWallet then refreshes the wallet observers.
        checkNFC();

        Log.d("WALLET-LCYCLE", "HomeFragment.Event.ON_RESUME");

        homeViewModel.loadUserWallet();
    }

    /** Records whether contactless is available and turns off reader mode */
    private void checkNFC() {
        // When NFC is on, reader mode is disabled for the activity while this screen shows; with
        // no adapter or NFC off, only the contactless flag is cleared.
        final NfcManager manager = (NfcManager) activity.getSystemService(Context.NFC_SERVICE);
        final NfcAdapter adapter = manager.getDefaultAdapter();

        if (adapter != null && adapter.isEnabled()) {
            Log.d("WALLET-NFC", "NFC available");

            homeViewModel.setContactlessEnabled(true);

            adapter.disableReaderMode(getActivity());
        } else {
            Log.d("WALLET-NFC", "NFC NOT available");
            homeViewModel.setContactlessEnabled(false);
        }


    }
}
