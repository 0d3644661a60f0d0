/*
 * Lists routes in a RecyclerView, showing only each route's name. ButterKnife fills each holder's
 * name view from the inflated row. Each bind sets the text and a row click handler. The handler
 * reports the bound position, an index into routeDataList, to the listener.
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
import com.belberia.smartpass.wallet.data.RouteData;
import com.belberia.smartpass.wallet.interfaces.fragments.OnListItemViewClick;

import java.util.List;

public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.ViewHolder> {
    List<RouteData> routeDataList;
    OnListItemViewClick listener;


    public RouteAdapter(List<RouteData> data, OnListItemViewClick listener) {
        this.routeDataList = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This reuses the route types row layout, which must contain name_txt or binding throws.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_route_types_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextView name = holder.name;
        View view = holder.view;
        RouteData routeData = routeDataList.get(position);
        name.setText(routeData.getName());
        // The click listener is replaced on every bind, so a recycled row reports the position it
        // was last bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemViewClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (routeDataList == null) return 0;
        return routeDataList.size();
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
