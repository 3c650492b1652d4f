// Stand-in (stubs/): LatLng of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps.model;

/**
 * A point in degrees. The latitude is clamped to [-90, 90] and the longitude wrapped into
 * [-180, 180), as the real class does.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = longitude >= -180 && longitude < 180
                ? longitude : ((longitude - 180) % 360 + 360) % 360 - 180;
    }
}
