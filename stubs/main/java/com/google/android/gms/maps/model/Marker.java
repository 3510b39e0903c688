// Plain stand-in for Google Maps (com.google.android.gms.maps), written for this project.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.List;

/**
 * A marker on the map; it lives in its map's marker list until removed.
 */
public final class Marker {
    private final LatLng position;
    private final List<Marker> markers;
    private final View mapView;

    // Called by GoogleMap.addMarker only
    public Marker(LatLng position, List<Marker> markers, View mapView) {
        this.position = position;
        this.markers = markers;
        this.mapView = mapView;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        markers.remove(this);
        mapView.invalidate();
    }
}
