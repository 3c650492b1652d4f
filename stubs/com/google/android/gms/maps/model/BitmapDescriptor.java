// Stand-in (stubs/): BitmapDescriptor of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image; opaque, as the real class is.
 */
public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
