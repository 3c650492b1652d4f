// Stand-in (stubs/): BitmapDescriptor of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps.model;

/**
 * A marker image; opaque, as the real class is.
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
