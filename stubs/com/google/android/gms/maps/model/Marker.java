// Stand-in (stubs/): Marker of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps.model;

/**
 * A marker of a map that draws nothing.
 */
public final class Marker {

    /**
     * Takes this marker off its map.
     */
    public void remove() {
    }
}
