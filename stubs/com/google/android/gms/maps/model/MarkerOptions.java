// Stand-in (stubs/): MarkerOptions of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps.model;

/**
 * What a marker is made from: its position and image. Nothing is drawn, so neither is kept.
 */
public final class MarkerOptions {

    public MarkerOptions position(LatLng latLng) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor iconDescriptor) {
        return this;
    }
}
