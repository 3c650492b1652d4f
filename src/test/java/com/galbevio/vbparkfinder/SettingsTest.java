/*
 * Opens the settings screen from the menu, changes each spinner and checks that the choice lands
 * in the app's shared preferences. It then checks that every link starts an intent built from the
 * string resources. After a restart, the stored choices must decide the start screen and the map
 * type. pick() idles after each change so the saved value can be read at once.
 */
package com.galbevio.vbparkfinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;

import com.galbevio.vbparkfinder.fragment.MapFragment;
import com.galbevio.vbparkfinder.general.AppHelper;
import com.galbevio.vbparkfinder.util.BaseMap;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

/** Job 8: settings are saved and used; version and links. */
public class SettingsTest extends AppTestBase {

    /**
     * idle() runs the main-looper work that delivers the selection to the spinner's listener,
     * which saves it, before the caller reads the preferences.
     */
    void pick(int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        idle();
    }

    @Test
    public void settingsAreSavedAndUsed() throws Exception {
        launch();
        shadowOf(activity).clickMenuItem(R.id.settings_dest);
        idle();
        assertEquals(R.id.settings_dest, destination());
        assertEquals(View.GONE, activity.findViewById(R.id.nav_view).getVisibility());
        assertEquals("Version 1.0", text(R.id.version));
        // Positions map to values as the asserts below show: map 1 is Satellite, sort 1 is Name
        // and screen 2 is Events.
        pick(R.id.mapSpinner, 1);
        pick(R.id.sortSpinner, 1);
        pick(R.id.screenSpinner, 2);
        SharedPreferences prefs = AppHelper.getAppSharedPref(activity);
        assertEquals("Satellite", prefs.getString("default-basemap", null));
        assertEquals("Name", prefs.getString("default-sort", null));
        assertEquals("Events", prefs.getString("default-screen", null));

        activity.findViewById(R.id.rateUsBtn).performClick();
        assertEquals(activity.getString(R.string.rating_url), nextStarted().getDataString());
        activity.findViewById(R.id.parkLink).performClick();
        assertEquals(activity.getString(R.string.park_link_url), nextStarted().getDataString());
        activity.findViewById(R.id.appsLink).performClick();
        assertEquals(activity.getString(R.string.apps_listing), nextStarted().getDataString());
        activity.findViewById(R.id.feedbackLink).performClick();
        // The feedback link starts a chooser, so the mail intent is the one inside EXTRA_INTENT.
        Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // Only the part before &body= is compared; the body text is not pinned down here.
        assertEquals("mailto:" + activity.getString(R.string.feedback_email) + "?subject=VB Park Finder v1.0 Feedback",
                email.getDataString().substring(0, email.getDataString().indexOf("&body=")));

        // A fresh start opens the stored start screen, and the map shows the stored basemap.
        finish();
        launch();
        assertEquals(R.id.eventList_dest, destination());
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.map_dest);
        settle();
        assertEquals(BaseMap.SATELLITE, activity.getMapType());
        // 2 is GoogleMap.MAP_TYPE_SATELLITE, so the stored choice reaches the map itself and not
        // only the activity.
        assertEquals(2, ((MapFragment) fragment()).gMap.getMapType());
    }
}
