/*
 * Shows an array of wallets as a RecyclerView list, one inflated row per wallet. Each row shows
 * the account number, the currency joined to the available balance, a switch that is on when the
 * wallet is not muted, and a balance warning. The Context passed in must also be the click
 * listener, and tapping a row hands that row's wallet to it. Rows are recycled, so each bind sets
 * every view again, including clearing the warning text.
 */
package com.belberia.smartpass.wallet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.interfaces.adapters.OnWalletViewClickListener;

public class WalletsAdapter extends RecyclerView.Adapter<WalletsAdapter.WalletsViewHolder> {

    private final Wallet[] wallets;
    private OnWalletViewClickListener onWalletViewClickListener;
    private final Context context;

    public WalletsAdapter(Context context, Wallet[] wallets) {
        this.wallets = wallets;
        this.context = context;
        // Construction fails at once unless the context also implements the listener, so the click
        // handler never finds the field null.
        if (context instanceof OnWalletViewClickListener) {
            onWalletViewClickListener = (OnWalletViewClickListener) context;
        } else {
            throw new NullPointerException("DashboardActivity must implement OnWalletViewClickListener");
        }
    }

    @Override
    public WalletsAdapter.WalletsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallet_item, parent, false);
        return new WalletsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletsAdapter.WalletsViewHolder holder, final int position) {
        final Wallet wallet = wallets[position];
        holder.title.setText(wallet.getAccountNumber());
        // The currency and the balance are joined with no separator between them.
        String balanceSufx = wallet.getCurrency() + wallet.getAvailableBalance();
        Boolean switchState = !wallet.getMuted();

        holder.balanceTxt.setText(balanceSufx);
        holder.muteSwitch.setChecked(switchState);
        // The switch only mirrors the muted state, so taps are kept from flipping it out of step
        // with the wallet.
        holder.muteSwitch.setClickable(false);
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallet is looked up again by the captured position when the tap happens.
                Wallet tWallet = wallets[position];
                onWalletViewClickListener.onClicked(tWallet);
            }
        });

        // A balance under 500 and from 1 up gets the low warning. Under 1 gets the zero warning. 500
        // and above gets none.
        if (wallet.getAvailableBalance() < 500.f && wallet.getAvailableBalance() >= 1.f) {
            holder.balanceWaning.setText(context.getResources().getString(R.string.balance_low_warning));
        } else if (wallet.getAvailableBalance() < 1.f) {
            holder.balanceWaning.setText(context.getResources().getString(R.string.balance_zero_warning));
        } else {
            // A recycled row may still show a warning from an earlier wallet, so a balance of 500
            // or more must clear it.
            holder.balanceWaning.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return wallets.length;
    }

    /**
     * The fields are package-visible so the binder class can fill them and clear them on unbind.
     */
    public class WalletsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.balance)
        TextView balanceTxt;
        @BindView(R.id.mute_btn)
        Switch muteSwitch;
        @BindView(R.id.balance_warning)
        TextView balanceWaning;
        /**
         * The row's root view is kept so onBindViewHolder can attach the click listener to the
         * whole row.
         */
        View view;

        public WalletsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            view = v;
        }

        public View getView() {
            return view;
        }
    }
}
