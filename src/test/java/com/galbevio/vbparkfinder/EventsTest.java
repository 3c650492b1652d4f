/*
 * Opens the events tab from the data that AppTestBase serves and checks the list and the detail
 * screen of its two events. The list's first row is a date header with its name view hidden, and
 * the two events follow, so Bird Walk is row 1 and Concert is row 2. Each detail button is checked
 * by the intent it starts, read through nextStarted.
 */
package com.galbevio.vbparkfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevio.vbparkfinder.general.AppHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

/** Jobs 6 and 7: today's events from the server and an event's details. */
public class EventsTest extends AppTestBase {

    /**
     * Selecting the bottom navigation item navigates to the events screen; the idle runs that
     * navigation before the list is looked up.
     */
    RecyclerView openEvents() throws Exception {
        launch();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.eventList_dest);
        idle();
        return activity.findViewById(R.id.list);
    }

    /**
     * The same pattern the header shows, in the US locale: month name, two-digit day, comma, then
     * the weekday name.
     */
    static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM dd, EEEE", Locale.US));

    @Test
    public void todaysEventsAreListedUnderTheirDate() throws Exception {
        RecyclerView list = openEvents();
        // Only row 0 shows the header; the event rows hide it.
        assertEquals(Arrays.asList(TODAY, "-", "-"), rows(list, R.id.sectionHeader));
        assertEquals(Arrays.asList("-", "Bird Walk", "Concert"), rows(list, R.id.name));
        // The venue view starts with the park name and " @ ".
        assertTrue(rows(list, R.id.venue).get(2).startsWith("Alder Park @ "));
        tapRow(list, 2);
        assertEquals(R.id.eventDetail_dest, destination());
        assertEquals("Concert", text(R.id.name));
    }

    @Test
    public void eventDetailShowsTheEventAndItsButtonsWork() throws Exception {
        tapRow(openEvents(), 2);
        assertEquals(TODAY, text(R.id.date));
        // Hours 12 and 14 come from Concert's occurrence in the data file.
        assertEquals("12:00 PM - 2:00 PM", text(R.id.time));
        assertEquals("Alder Park", text(R.id.venue));
        // Trimmed here because the view's text may carry trailing line breaks from the HTML.
        assertEquals("Bring a chair, call 757-555-0100", text(R.id.description).trim());
        Spanned description = (Spanned) ((TextView) activity.findViewById(R.id.description)).getText();
        // The number in the description becomes a tel: link with its dashes dropped, unlike the
        // dial intent checked below.
        assertEquals("tel:7575550100", description.getSpans(0, description.length(), URLSpan.class)[0].getURL());

        GridView buttons = activity.findViewById(R.id.contactGrid);
        // call and website appear because Concert has a phone and a url.
        assertEquals(Arrays.asList("directions", "call", "website", "share", "reminder"), items(buttons));
        // The package manager resolves no activity for this dial intent until a match is
        // registered for exactly this intent.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:757-555-0100")), dialer);
        tapButton(buttons, "call");
        assertEquals("tel:757-555-0100", nextStarted().getDataString());
        tapButton(buttons, "website");
        assertEquals("https://parks.example/concert", nextStarted().getDataString());
        tapButton(buttons, "share");
        // When the event has a url, the share text is that url alone.
        assertEquals("https://parks.example/concert", nextStarted().getStringExtra(Intent.EXTRA_TEXT));
        tapButton(buttons, "reminder");
        Intent reminder = nextStarted();
        assertEquals(Intent.ACTION_INSERT, reminder.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, reminder.getData());
        assertEquals("Concert", reminder.getStringExtra(CalendarContract.Events.TITLE));
        // The reminder holds the description as plain text, with tags removed.
        assertEquals("Bring a chair, call 757-555-0100", reminder.getStringExtra(CalendarContract.Events.DESCRIPTION));
        // The street comes first, then on a second line the city, "VA" and the zip, taken from the
        // event's location object.
        assertEquals("1 Alder Rd\nVirginia Beach, VA 23451", reminder.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // Compares with AppHelper's parse of the same UTC string that the data file holds for the
        // start.
        assertEquals(AppHelper.parseDate(today(12)).getTime(), reminder.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void allDayEventWithoutPhoneOrLink() throws Exception {
        tapRow(openEvents(), 1);
        // Bird Walk runs from hour 0 to hour 23 and is shown as an all-day event.
        assertEquals("All Day Event", text(R.id.time));
        GridView buttons = activity.findViewById(R.id.contactGrid);
        // call and website are missing because Bird Walk's phone and url are null.
        assertEquals(Arrays.asList("directions", "share", "reminder"), items(buttons));
        tapButton(buttons, "share");
        // Without a url, the share text joins the name, the park and the date up to the comma,
        // with " @ ".
        assertEquals("Bird Walk @ Birch Park @ " + TODAY.substring(0, TODAY.indexOf(',')),
                nextStarted().getStringExtra(Intent.EXTRA_TEXT));
        tapButton(buttons, "reminder");
        Intent reminder = nextStarted();
        assertTrue(reminder.getBooleanExtra(CalendarContract.Events.ALL_DAY, false));
        // The begin time is still the start of today(0), even for an all-day event.
        assertEquals(AppHelper.parseDate(today(0)).getTime(), reminder.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }
}
