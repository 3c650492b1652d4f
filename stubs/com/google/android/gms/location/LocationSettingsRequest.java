// Stand-in (stubs/): LocationSettingsRequest of Play services location (play-services-location), which is not served.
package com.google.android.gms.location;

/**
 * The location requests whose needs the device settings are checked against. The settings client
 * stand-in checks what the app's requests need, so the requests are not kept.
 */
public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
