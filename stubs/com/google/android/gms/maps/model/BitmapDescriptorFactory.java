// Stand-in (stubs/): BitmapDescriptorFactory of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Makes marker images.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Image drawn from the given bitmap.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        // The bitmap is ignored; the real factory builds the marker image from it.
        return new BitmapDescriptor();
    }
}
