/*
 * Tests the app's location handling and screen tracking on top of AppTestBase. The first test
 * walks the permission flow: request code 998 at launch, a denial, a snackbar with RETRY on the
 * next resume, then a grant and a location that reaches the view model. The second shows a
 * location enabling the map's my-location layer, and a disabled GPS provider clearing the location
 * on resume. The third moves through every screen and reads the name FirebaseAnalytics holds as
 * the current screen. find searches a view tree for a button text.
 */
package com.galbevio.vbparkfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbevio.vbparkfinder.fragment.MapFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 10 and 11: the location permission and fixes, and screen tracking. */
public class LocationTest extends AppTestBase {

    /**
     * Depth-first search for the first TextView whose text equals the given string. contentEquals
     * compares characters, so styled text matches too. Returns null when no view matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void permissionIsAskedAgainOnRetryAfterADenial() throws Exception {
        launch();
        // Launch asked for the permission because none was granted before it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(998, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The denial is fed to the callback directly, since the shadow shows no dialog.
        activity.onRequestPermissionsResult(998, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        // With the rationale flag set, the app handles the denial as one to explain.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // Pausing and resuming runs the app's resume-time permission check again.
        controller.pause().resume();
        idle();
        // After the denial a snackbar explains, and asks again only on RETRY.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        // The snackbar lives in the window's decor view, so the search starts there.
        find(activity.getWindow().getDecorView(), "RETRY").performClick();
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(998, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The grant must come before the result callback so the app's own permission check passes.
        grantLocation();
        activity.onRequestPermissionsResult(998, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        setLocation(36.85, -75.98);
        assertEquals(36.85, activity.viewModel.getLastLocation().getValue().getLatitude(), 1e-9);
        // The sort button shows only once a location is known.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sort).getVisibility());
    }

    @Test
    public void fixesReachTheMapAndASettingsFailureClearsThem() throws Exception {
        grantLocation();
        launch();
        // The location is set before the map opens.
        setLocation(36.80, -76.05);
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.map_dest);
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gps).getVisibility());
        // The my-location layer is on because a location was granted and delivered.
        assertTrue(((MapFragment) fragment()).gMap.isMyLocationEnabled());

        // With the device's GPS off, the settings check fails and the last fix is dropped.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        controller.pause().resume();
        idle();
        assertNull(activity.viewModel.getLastLocation().getValue());
        assertEquals(View.GONE, activity.findViewById(R.id.gps).getVisibility());
    }

    @Test
    public void eachScreenTracksItsName() throws Exception {
        launch();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        // The park list is the start screen, so its name is recorded right after launch.
        assertEquals(activity.getString(R.string.ggl_park_listing_name), analytics.currentScreen);
        BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
        tabs.setSelectedItemId(R.id.map_dest);
        settle();
        assertEquals(activity.getString(R.string.ggl_map_name), analytics.currentScreen);
        tabs.setSelectedItemId(R.id.eventList_dest);
        idle();
        assertEquals(activity.getString(R.string.ggl_event_listing_name), analytics.currentScreen);
        // Row 1 is Bird Walk, because row 0 is the date header.
        tapRow(activity.findViewById(R.id.list), 1);
        assertEquals(activity.getString(R.string.ggl_event_detail_name), analytics.currentScreen);
        tabs.setSelectedItemId(R.id.parkList_dest);
        idle();
        tapRow(activity.findViewById(R.id.list), 0);
        assertEquals(activity.getString(R.string.ggl_park_detail_name), analytics.currentScreen);
        // Back on the park list, the filter button opens the amenity screen.
        nav().navigateUp();
        idle();
        activity.findViewById(R.id.filter).performClick();
        idle();
        assertEquals(activity.getString(R.string.ggl_amenity_name), analytics.currentScreen);
    }
}
