// Stand-in (stubs/): MarkerOptions of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps.model;

/**
 * What a marker is made from: its position and image.
 */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng latLng) {
        this.position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor iconDescriptor) {
        this.icon = iconDescriptor;
        return this;
    }
}
