/*
 * Lists top-up options in a RecyclerView, each row showing a name and an amount that Currency
 * formats with the option's own currency. The constructor takes its click listener from the
 * Context, and a row tap reports the row position back to that object. Rows are inflated from the
 * stored context rather than from the parent.
 */
package com.belberia.smartpass.wallet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.TopUpData;
import com.belberia.smartpass.wallet.interfaces.fragments.OnListItemViewClick;
import com.belberia.smartpass.wallet.service.Currency;

import java.util.List;

public class TopUpAdapter extends RecyclerView.Adapter<TopUpAdapter.TopViewHolder> {
    private final List<TopUpData> topUpDataList;
    private final Context context;
    private OnListItemViewClick onListItemViewClick;

    /**
     * Construction fails with a NullPointerException when the context does not implement
     * OnListItemViewClick, before any row is created.
     */
    public TopUpAdapter(Context context, List<TopUpData> topUpDataList) {
        this.topUpDataList = topUpDataList;
        this.context = context;
        // The hosting context doubles as the item click listener
        if (!(this.context instanceof OnListItemViewClick)) {
            throw new NullPointerException("DashboardActivity must implement OnListItemViewClick");
        }

        this.onListItemViewClick = (OnListItemViewClick) this.context;
    }


    @NonNull
    @Override
    public TopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_topup_item, parent, false);
        return new TopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopViewHolder holder, int position) {
        TopUpData topUpData = topUpDataList.get(position);
        // The amount is passed to formatCurrency as a float; a null getAmount would throw here.
        String amount = Currency.formatCurrency(topUpData.getAmount().floatValue(), topUpData.getCurrency());
        holder.getAmount().setText(amount);
        holder.getName().setText(topUpData.getName());
        // itemView is used because TopViewHolder keeps no separate root field.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onListItemViewClick.onItemViewClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since size is called on it with no guard.
        return topUpDataList.size();
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_txt)
        TextView name;

        @BindView(R.id.amount_txt)
        TextView amount;


        /**
         * ButterKnife.bind runs the matching TopViewHolder_ViewBinding, which sets name and amount
         * before the getters are used.
         */
        public TopViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public TextView getName() {
            return name;
        }

        public TextView getAmount() {
            return amount;
        }
    }


}
