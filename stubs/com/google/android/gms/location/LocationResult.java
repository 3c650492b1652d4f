// Stand-in (stubs/): LocationResult of Play services location (play-services-location), which is not served.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/**
 * Locations delivered together, oldest first.
 */
public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }
}
