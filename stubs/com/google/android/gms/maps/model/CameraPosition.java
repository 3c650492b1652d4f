// Stand-in (stubs/): CameraPosition of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps.model;

/**
 * Where the map's camera looks: its target, zoom, tilt and bearing.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        // No checks here; the real constructor rejects a null target or a tilt outside 0 to 90.
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
