/*
 * Shows payment requests as transaction rows with a title, a shortened reference and a creation
 * date. The constructor used picks the display mode. With an OnListItemViewClick, rows are
 * clickable and each tap reports its position. Without one, rows are not clickable and show the
 * formatted amount, green for top-ups and red for any other type. ButterKnife fills each holder's
 * views from the inflated row.
 */
package com.belberia.smartpass.wallet.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.belberia.smartpass.wallet.interfaces.fragments.OnListItemViewClick;
import com.belberia.smartpass.wallet.service.Currency;

import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.TransactionsViewHolder> {
    private final List<PaymentRequestData> transactionDataList;
    private final Context context;

    OnListItemViewClick onListItemViewClick;

    /**
     * Leaves onListItemViewClick null, which selects the amount-showing mode in onBindViewHolder.
     */
    public TransactionsAdapter(Context context, List<PaymentRequestData> paymentRequestDataList) {
        this.transactionDataList = paymentRequestDataList;
        this.context = context;
    }
    /**
     * A non-null listener selects the clickable mode; passing null behaves like the two-argument
     * constructor.
     */
    public TransactionsAdapter(Context context, List<PaymentRequestData> paymentRequestDataList, OnListItemViewClick onListItemViewClick) {
        this.transactionDataList = paymentRequestDataList;
        this.context = context;
        this.onListItemViewClick = onListItemViewClick;
    }

    @NonNull
    @Override
    public TransactionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_transaction_item, parent, false);
        return new TransactionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionsViewHolder holder, int position) {
        PaymentRequestData paymentRequestData = transactionDataList.get(position);
        holder.title.setText(paymentRequestData.getTitle());
        // Currency shortens the raw reference before the "Reference: " prefix is added.
        String transactionRef = Currency.getShortReference(paymentRequestData.getTransactionReference());
        String ref = "Reference: "+transactionRef;
        holder.transactionRef.setText(ref);
        // The icon is reset to invisible on every bind because rows are recycled; without this a
        // row reused from a fare would keep the icon.
        holder.directionImage.setVisibility(View.INVISIBLE);
        // With a click listener the amount is hidden and fares show the direction icon
        if (onListItemViewClick != null) {
            holder.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onListItemViewClick.onItemViewClick(position);
                }
            });
            holder.amount.setText("");
            holder.transactionDate.setText(paymentRequestData.getDateCreated());
            // Only the exact, case-sensitive type "fare" shows the icon; a null type throws here.
            if (paymentRequestData.getType().equals("fare")) {
                holder.directionImage.setVisibility(View.VISIBLE);
            }
        } else {
            String amount = Currency.formatCurrency(paymentRequestData.getAmount(), paymentRequestData.getCurrency());
            holder.amount.setText(amount);
            // Only "topup" turns green; every other type, fare included, turns red. The color
            // resource id is resolved through the context's resources.
            if (paymentRequestData.getType().equals("topup")) {
                holder.amount.setTextColor(context.getResources().getColor(R.color.MediumSeaGreen));
            }else {
                // The color is set in both branches, so a recycled row never keeps the previous
                // row's color.
                holder.amount.setTextColor(Color.RED);
            }
            holder.transactionDate.setText(paymentRequestData.getDateCreated());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (transactionDataList != null) return transactionDataList.size();
        return 0;
    }

    public class TransactionsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.transaction_date)
        TextView transactionDate;

        @BindView(R.id.amount)
        TextView amount;

        @BindView(R.id.transaction_ref)
        TextView transactionRef;

        @BindView(R.id.direction_img)
        ImageView directionImage;



        private View root;

        /**
         * The root is kept so the adapter can attach the row click handler through getRoot; it is
         * the same view that super stores as itemView.
         */
        public TransactionsViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            this.root = root;
        }

        public View getRoot() {
            return root;
        }

    }
}
