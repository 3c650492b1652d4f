// Stand-in (stubs/): LocationSettingsResponse of Play services location (play-services-location), which is not served.
package com.google.android.gms.location;

/**
 * Result of a location settings check that passed.
 */
public final class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
