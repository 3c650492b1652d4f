// Stand-in (stubs/): LocationSettingsStatusCodes of Play services location (play-services-location), which is not served.
package com.google.android.gms.location;

/**
 * Status codes of a failed location settings check.
 */
public final class LocationSettingsStatusCodes {
    /** The settings fall short, and the user can change them. */
    public static final int RESOLUTION_REQUIRED = 6;
    /** The settings fall short, and cannot be changed. */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
