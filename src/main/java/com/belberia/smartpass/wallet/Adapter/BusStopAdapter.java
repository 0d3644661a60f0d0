/*
 * Shows route stops in a RecyclerView, one row per stop with its name and a zone line.
 * onCreateViewHolder inflates a row, and ButterKnife fills the ViewHolder's views from it.
 * onBindViewHolder writes a stop's text into the row and installs a click handler. The handler
 * passes the bound position to the shared OnListItemViewClick.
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
import com.belberia.smartpass.wallet.data.RouteStop;
import com.belberia.smartpass.wallet.interfaces.fragments.OnListItemViewClick;

import java.util.List;

public class BusStopAdapter extends RecyclerView.Adapter<BusStopAdapter.ViewHolder> {
    List<RouteStop> routeStops;
    OnListItemViewClick listener;
    Context context;

    /**
     * The caller's list is held, not copied, so the row count and text follow whatever it contains
     * when rows are bound.
     */
    public BusStopAdapter(List<RouteStop> data, OnListItemViewClick listener) {
        this.routeStops = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_busstop_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextView name = holder.name;
        TextView zone = holder.zone;
        View view = holder.view;
        RouteStop routeStop = routeStops.get(position);
        name.setText(routeStop.getName());
        // For a stop whose zone is named A this gives "Zone: A"; getZone must not return null
        // here.
        String zoneText = "Zone: "+routeStop.getZone().getName();
        zone.setText(zoneText);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when the row was bound, not read again at click
                // time.
                listener.onItemViewClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (routeStops == null) return 0;
        return routeStops.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_txt)
        TextView name;

        @BindView(R.id.zone_txt)
        TextView zone;
        View view;


        public ViewHolder(View itemView){
            super(itemView);
            // ButterKnife.bind finds the matching ViewHolder_ViewBinding class and runs its
            // constructor, which sets name and zone from itemView.
            ButterKnife.bind(this, itemView);
            view = itemView;
        }

    }
}
