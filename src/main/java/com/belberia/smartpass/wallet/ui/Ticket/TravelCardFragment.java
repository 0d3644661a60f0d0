/*
 * Shows the user's name, account number and mute notice from the activity-scoped dashboard view
 * model, and moves to the start-journey screen when the start button is tapped. It clears the
 * shared payment request before loading the wallet, so the start-journey screen's payment-request
 * observer first sees null and ignores it. The QR image starts hidden and is made visible only by
 * createBarCode.
 */
package com.belberia.smartpass.wallet.ui.Ticket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.model.DashboardViewModel;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.model.factory.DashboardViewModelFactory;
import com.belberia.smartpass.wallet.model.factory.PaymentViewModelFactory;
import com.belberia.smartpass.wallet.ui.BaseNavigationFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class TravelCardFragment extends BaseNavigationFragment {
    @BindView(R.id.account_number)
    TextView accountNumberTxt;

    @BindView(R.id.full_name)
    TextView fullNameTxt;

    @BindView(R.id.qr_code_img)
    ImageView paymentModeImg;

    @BindView(R.id.mute_notice)
    TextView muteNotice;


    private User user;
    private DashboardViewModel homeViewModel;
    private PaymentViewModel paymentViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Same activity-scoped instances as in the start-journey screen, so user, wallet and
        // payment data are shared between the two.
        homeViewModel = ViewModelProviders.of(
                activity, new DashboardViewModelFactory(getActivity().getApplication())
        ).get(DashboardViewModel.class);
        paymentViewModel = ViewModelProviders.of(
                activity, new PaymentViewModelFactory(getActivityApplication())).get(PaymentViewModel.class);



        View root = inflater.inflate(R.layout.fragment_travel_card, container, false);
        ButterKnife.bind(this, root);
        // Kept hidden until createBarCode makes it visible.
        paymentModeImg.setVisibility(View.INVISIBLE);


        // Observers are tied to the view, so they go with a destroyed view.
        homeViewModel.getUser().observe(getViewLifecycleOwner(), user -> {
            this.user = user;
            // initView falls back to the cached user when the live value is null.
            initView(this.user);
            if (this.user != null) {
                fullNameTxt.setText(this.user.getFullName());
            }
        });

        homeViewModel.getWallet().observe(getViewLifecycleOwner(), wallet -> {
            if (wallet == null) return;
            Log.d("WALLET", "USER WALLET UPDATING");
            // Runs before the fields are updated, for each non-null wallet the LiveData publishes.
            homeViewModel.resetSelectedWallet(wallet);

            accountNumberTxt.setText(wallet.getAccountNumber());

            if ( wallet.getMuted() ) {
                muteNotice.setVisibility(View.VISIBLE);
            } else {
                muteNotice.setVisibility(View.INVISIBLE);
            }

        });

        homeViewModel.getContactlessEnabled().observe(getViewLifecycleOwner(), enabled -> {
        });

        // Clearing here keeps an old payment request from being replayed to the next screen that
        // observes it.
        paymentViewModel.setPaymentRequestData(null);

        // The observers are registered first, so the loaded user and wallet reach them.
        homeViewModel.loadUserWallet();


        return root;
    }


    @OnClick(R.id.start_btn)
    void goToStartJourney() {
        // navigationInterface is null after detach, so this relies on the click arriving while the
        // fragment is attached.
        navigationInterface.onNavigate(R.id.nav_start_journey);
    }


    private void initView(User user) {
        // fall back to the cached user
        if (user == null) {
            this.user = homeViewModel.getCachedUser();
        }
    }


    private void createBarCode(Wallet wallet) {
        // Made visible before encoding, so if encoding throws the image view shows without a new
        // bitmap.
        paymentModeImg.setVisibility(View.VISIBLE);

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // Encodes the wallet ID string from storage, not any field of the wallet argument.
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
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
