// Stand-in (stubs/): Marker of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * A marker shown on a map, from the time it is made until remove().
 */
public final class Marker {
    private final LatLng position;
    private final Collection<Marker> shownOn;

    /**
     * Stand-in constructor: a marker made from the options and added to the markers a map shows.
     */
    public Marker(MarkerOptions options, Collection<Marker> shownOn) {
        this.position = options.position;
        this.shownOn = shownOn;
        shownOn.add(this);
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Takes this marker off its map.
     */
    public void remove() {
        shownOn.remove(this);
    }
}
