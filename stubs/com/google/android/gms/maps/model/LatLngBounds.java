// Stand-in (stubs/): LatLngBounds of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps.model;

/**
 * A box between a south-west and a north-east corner; it may cross the 180th meridian.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * Middle of the box; a box crossing the 180th meridian has its middle on that side.
     */
    public LatLng getCenter() {
        double west = southwest.longitude;
        double east = northeast.longitude;
        double longitude = west <= east ? (west + east) / 2 : (west + east + 360) / 2;
        return new LatLng((southwest.latitude + northeast.latitude) / 2, longitude);
    }
}
