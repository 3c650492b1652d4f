// Stand-in (stubs/): SettingsClient of Play services location (play-services-location), which is not served.
package com.google.android.gms.location;

import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Checks the device's location settings through Android's LocationManager.
 */
public class SettingsClient {
    private final LocationManager manager;

    SettingsClient(LocationManager manager) {
        this.manager = manager;
    }

    /**
     * Passes when the GPS provider is on, as the app's high-accuracy requests need. Otherwise the
     * task fails with an ApiException of status RESOLUTION_REQUIRED, since the user can switch the
     * provider on.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Plain ApiException here; the real client fails with a ResolvableApiException
            // carrying a resolution to start.
            return Tasks.forException(new ApiException(LocationSettingsStatusCodes.RESOLUTION_REQUIRED));
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
