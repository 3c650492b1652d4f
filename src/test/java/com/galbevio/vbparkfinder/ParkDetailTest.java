/*
 * Opens park detail screens from the park list and checks their texts, photo, amenities, events
 * and contact buttons. The first test sets a location at Cedar Park, opens Alder Park and waits
 * for Picasso to load its photo from StubServer. It then checks each button by the intent or
 * dialog it makes, and uses reflection to check that coming back from an event does not leave
 * extra location observers. The second test opens parks with no photo, url, notes or events, and
 * checks what shows in their place.
 */
package com.galbevio.vbparkfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

/** Job 4: a park's details, its events and its buttons. */
public class ParkDetailTest extends AppTestBase {

    @Test
    public void detailShowsTheParkAndItsButtonsWork() throws Exception {
        grantLocation();
        launch();
        // From Cedar Park's point the list is sorted by distance, so rowOf finds Alder by name,
        // not by position.
        setLocation(36.90, -76.20);
        RecyclerView list = activity.findViewById(R.id.list);
        tapRow(list, rowOf(list, "Alder Park"));
        assertEquals(R.id.parkDetail_dest, destination());
        assertEquals("Alder Park", text(R.id.title));
        // The zip 23451 comes from AppTestBase's "2345" plus park id 1.
        assertEquals("1 Alder Rd, Virginia Beach, VA, 23451", text(R.id.address));
        // Hours: a line per ';' part, '-' read as "to", and "Post" linked to the closing times.
        assertEquals("MontoFri 9to5\nSat 10to2\nPosted Closing Time", text(R.id.hours));
        // The first link span on the hours text is the one on the "Posted Closing Time" line.
        URLSpan[] links = ((Spanned) ((android.widget.TextView) activity.findViewById(R.id.hours)).getText())
                .getSpans(0, text(R.id.hours).length(), URLSpan.class);
        // startsWith allows the link to carry more after the document path.
        assertTrue(links[0].getURL().startsWith("https://parks.example/documents/park-closing-times.pdf"));
        // The pattern accepts any distance from 10 to just under 20 miles.
        assertTrue(text(R.id.distance).matches("~1\\d\\.\\d+ miles away"));
        // The photo arrives from the server; Picasso hands it over after a short delay.
        ImageView photo = activity.findViewById(R.id.parkImage);
        assertEquals(View.VISIBLE, photo.getVisibility());
        // At most 100 rounds of 20 ms sleep plus 50 ms of looper time; the loop ends as soon as
        // the drawable is set.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);
        // The amenities appear by title, not in ID order, since ID 1 is Playground.
        assertEquals(Arrays.asList("Picnic Shelter", "Playground"), items((ListView) activity.findViewById(R.id.amenityList)));

        GridView buttons = activity.findViewById(R.id.contact);
        // There is no call button because the park data has no phone; notice appears because the
        // park has notes.
        assertEquals(Arrays.asList("directions", "share", "website", "notice"), items(buttons));
        tapButton(buttons, "share");
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://parks.example/alder", share.getStringExtra(Intent.EXTRA_TEXT));
        tapButton(buttons, "website");
        assertEquals("https://parks.example/alder", nextStarted().getDataString());
        tapButton(buttons, "notice");
        // The notice button shows the park's notes in an alert dialog.
        assertEquals("Closed for repairs", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        tapButton(buttons, "directions");
        // No maps app here, so a snackbar says so instead of starting one.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The observer count is taken before leaving, to compare with the count after the view is
        // rebuilt.
        int watching = observers(activity.viewModel.getLastLocation());
        ListView events = activity.findViewById(R.id.eventList);
        assertEquals(Arrays.asList("Concert"), items(events));
        // A null view is enough, since the click is handled by position 0.
        events.performItemClick(null, 0, 0);
        idle();
        assertEquals(R.id.eventDetail_dest, destination());
        assertEquals("Concert", activity.viewModel.getSelectedEvent().getValue().title);
        // Back on the detail screen, its rebuilt view watches the location as the old one did.
        nav().navigateUp();
        idle();
        // An equal count means the old view's observer was removed, not left alongside the new
        // one.
        assertEquals(watching, observers(activity.viewModel.getLastLocation()));
    }

    /**
     * Reads LiveData's private mObservers map by reflection; its size is the number of registered
     * observers. It depends on that private field's name in the lifecycle library.
     */
    static int observers(androidx.lifecycle.LiveData<?> data) throws Exception {
        java.lang.reflect.Field field = androidx.lifecycle.LiveData.class.getDeclaredField("mObservers");
        field.setAccessible(true);
        return ((androidx.arch.core.internal.SafeIterableMap<?, ?>) field.get(data)).size();
    }

    @Test
    public void parkWithoutPhotoLinksOrEventsShowsTheMap() throws Exception {
        // No location permission is granted here, so there is no distance to show.
        launch();
        RecyclerView list = activity.findViewById(R.id.list);
        tapRow(list, rowOf(list, "Cedar Park"));
        // Each '-' becomes "to" with no spaces added, so "Sunrise-Sunset" runs together.
        assertEquals("SunrisetoSunset", text(R.id.hours));
        assertEquals(View.GONE, activity.findViewById(R.id.distanceLayout).getVisibility());
        // With no photo, the park's map takes its place.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mapView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.eventLayout).getVisibility());
        assertEquals(Arrays.asList("directions", "share"), items((GridView) activity.findViewById(R.id.contact)));
        tapButton(activity.findViewById(R.id.contact), "share");
        // Without a url, the share text is a sentence with the park name.
        assertEquals("I'm at Cedar Park in VA Beach, VA!", nextStarted().getStringExtra(Intent.EXTRA_TEXT));
        nav().navigateUp();
        tapRow(list, rowOf(list, "Birch Park"));
        // Null hours show as "Not Provided".
        assertEquals("Not Provided", text(R.id.hours));
    }
}
