/*
 * Presents route types as ticket options in a RecyclerView, each row showing the type name
 * followed by " Ticket". ButterKnife fills the ViewHolder from the inflated row, and
 * onBindViewHolder sets the label. A row click hands the bound position, an index into routeTypes,
 * to OnListItemViewClick.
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
import com.belberia.smartpass.wallet.data.RouteType;
import com.belberia.smartpass.wallet.interfaces.fragments.OnListItemViewClick;

import java.util.List;

public class RouteTypeAdapter extends RecyclerView.Adapter<RouteTypeAdapter.ViewHolder> {
    List<RouteType> routeTypes;
    OnListItemViewClick listener;


    public RouteTypeAdapter(List<RouteType> data, OnListItemViewClick listener) {
        this.routeTypes = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_route_types_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextView name = holder.name;
        View view = holder.view;
        RouteType routeType = routeTypes.get(position);
        // A type named Single becomes "Single Ticket"; a null name gives "null Ticket" through
        // string concatenation.
        String nameText = routeType.getName()+" Ticket";
        name.setText(nameText);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemViewClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no rows; otherwise there is one row per entry, duplicates included.
        if (routeTypes == null) return 0;
        return routeTypes.size();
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
