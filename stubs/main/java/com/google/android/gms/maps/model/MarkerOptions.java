// Plain stand-in for Google Maps (com.google.android.gms.maps), written for this project.
package com.google.android.gms.maps.model;

/**
 * Describes a marker to add with GoogleMap.addMarker.
 */
public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
