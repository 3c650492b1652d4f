// Stand-in (stubs/): LatLngBounds of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps.model;

/**
 * A box between a south-west and a north-east corner.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * Middle of the box.
     */
    public LatLng getCenter() {
        // A plain average; the real one also handles a box that crosses the 180th meridian.
        return new LatLng((southwest.latitude + northeast.latitude) / 2,
                (southwest.longitude + northeast.longitude) / 2);
    }
}
