/*
 * Renders stores as a RecyclerView list, one row per store showing its name. Rows inflate the
 * store item layout and get their name view through ButterKnife. Binding sets the name and a click
 * handler that passes the row's position to the supplied OnListItemViewClick.
 */
package com.belberia.smartpass.wallet.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.Store;
import com.belberia.smartpass.wallet.interfaces.fragments.OnListItemViewClick;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {
    List<Store> stores;
    OnListItemViewClick listener;

    /**
     * Both arguments are kept as given; a null listener only throws once a row is tapped.
     */
    public StoreAdapter(List<Store> data, OnListItemViewClick listener) {
        this.stores = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_store_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextView name = holder.name;
        View view = holder.view;
        Store store = stores.get(position);
        name.setText(store.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position used is the one captured at bind time.
                listener.onItemViewClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero stores.
        if (stores == null) return 0;
        return stores.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_txt)
        TextView name;
        View view;


        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }

    }
}
