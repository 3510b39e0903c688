// Plain stand-in for Google Maps (com.google.android.gms.maps), written for this project.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a SupportMapFragment: its markers and its click listener.
 */
public final class GoogleMap {
    final List<Marker> markers = new ArrayList<Marker>();
    private final View mapView;
    private OnMapClickListener onMapClickListener;

    GoogleMap(View mapView) {
        this.mapView = mapView;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        // A missing position is kept as null here; Google Maps throws.
        Marker marker = new Marker(options.getPosition(), markers, mapView);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    // A tap on the map view, already turned into a position
    void click(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }
}
