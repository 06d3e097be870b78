// Stand-in for AMap's SupportMapFragment (the 3D map SDK renders natively): a fragment showing a
// plain MapView and handing out its map controller.
package com.amap.api.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getMapView();
    }

    public AMap getMap() {
        return getMapView().getMap();
    }

    private MapView getMapView() {
        if (mapView == null) {
            mapView = new MapView(requireContext());
        }
        return mapView;
    }
}
