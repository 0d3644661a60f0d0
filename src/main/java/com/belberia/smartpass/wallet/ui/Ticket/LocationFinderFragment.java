/*
 * Map screen: inflates its layout, binds it with ButterKnife and forwards the fragment's create,
 * resume, pause and destroy steps to the map view.
 */
package com.belberia.smartpass.wallet.ui.Ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belberia.smartpass.wallet.R;
import com.google.android.gms.maps.MapView;

import butterknife.ButterKnife;

/**
 * Shows the map the passenger finds stops and outlets on.
 */
public class LocationFinderFragment extends Fragment {

    MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_location_finder, container, false);
        ButterKnife.bind(this, root);
        // MapView needs the host's lifecycle passed on to it.
        mapView.onCreate(savedInstanceState);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map pauses before the fragment's own pause and is destroyed before the view is torn
        // down, the reverse of the resume order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }
}
