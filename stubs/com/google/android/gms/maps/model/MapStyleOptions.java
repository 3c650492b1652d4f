// Stand-in (stubs/): MapStyleOptions of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps.model;

import android.content.Context;

/**
 * A map style. Nothing is drawn, so the style's text is not kept.
 */
public final class MapStyleOptions {

    private MapStyleOptions() {
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        return new MapStyleOptions();
    }
}
