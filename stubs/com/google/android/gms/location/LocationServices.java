// Stand-in (stubs/): LocationServices of Play services location (play-services-location), which is not served.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

/**
 * Entry point to the location clients, both backed by the device's LocationManager.
 */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(locationManager(context));
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(locationManager(context));
    }

    private static LocationManager locationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
