/*
 * On click, asks the system for fine location permission for the given activity, tagging the
 * request with the activity's permissionRequestCode so its permission result callback can
 * recognise the answer.
 */
package app.main.listeners;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.galbevio.vbparkfinder.MainActivity;

public final class LocationPermissionListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View it) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, activity.permissionRequestCode);
    }

    public LocationPermissionListener(MainActivity activity) {
        this.activity = activity;
    }
}
