// Stand-in (stubs/): LocationCallback of Play services location (play-services-location), which is not served.
package com.google.android.gms.location;

/**
 * Receives the location updates a FusedLocationProviderClient was asked for; empty by default.
 */
public abstract class LocationCallback {

    /**
     * Only this method exists here; the real callback also has onLocationAvailability.
     */
    public void onLocationResult(LocationResult result) {
    }
}
