/*
 * Checks, under Robolectric, the rules the screens rely on by calling the helpers, the view model
 * and ParkProvider directly; only the last test launches MainActivity. The two helpers below build
 * events and lots through their builders. Park and area lists are pushed straight into the
 * LiveData of the static ParkDataHandler.HANDLER, and suggestions come back as cursors through the
 * content resolver. HANDLER outlives each test, so every test sets the fields it reads rather than
 * relying on what an earlier one left.
 */
package com.galbevio.vbparkfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.park.viewmodel.ParkViewModel;
import app.parking.model.Area;
import app.parking.model.Event;
import app.parking.model.ParkingLot;
import app.parking.viewmodel.ParkDataHandler;

import com.galbevio.vbparkfinder.general.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The rules the jobs rest on: dates and hours, defaults, amenity intersection, search matching, no server. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the start and end vary; the end goes on the builder's endDate field because the
     * constructor takes just three values, the last being the start.
     */
    static Event event(String start, String end) {
        Event.EventBuilder builder = new Event.EventBuilder("Concert", "1 Alder Rd", start);
        builder.endDate = end;
        return new Event(builder);
    }

    /**
     * The amenity ids become the lot's spaceIds, which the filter test below matches against Area
     * ids; with none given the list is empty, so that lot offers no amenity.
     */
    static ParkingLot lot(int id, String name, Integer... amenities) {
        ParkingLot.ParkingLotBuilder builder = new ParkingLot.ParkingLotBuilder(id, name, 36.8, -76.0);
        builder.spaceIds = Arrays.asList(amenities);
        return new ParkingLot(builder);
    }

    @Test
    public void datesAndHoursAreFormattedInNewYorkTime() {
        // In July New York is four hours behind UTC, so 13:00Z and 15:30Z read as 9:00 AM and
        // 11:30 AM on July 4 there.
        Event sameDay = event("2026-07-04T13:00:00.000Z", "2026-07-04T15:30:00.000Z");
        assertEquals("July 04, Saturday", AppHelper.formatDate(sameDay, false));
        assertEquals("9:00 AM - 11:30 AM", AppHelper.formatTime(sameDay));
        // 04:00Z is New York midnight, so this runs from midnight July 4 to midnight July 6. With
        // true, formatDate names both days, and the event counts as all-day, so formatTime gives
        // ALL_DAY instead of hours.
        Event twoDays = event("2026-07-04T04:00:00.000Z", "2026-07-06T04:00:00.000Z");
        assertEquals("July 04  to  July 06", AppHelper.formatDate(twoDays, true));
        assertTrue(AppHelper.isAllDayEvent(twoDays));
        assertEquals(AppHelper.ALL_DAY, AppHelper.formatTime(twoDays));
        assertNull(AppHelper.parseDate("July 4th"));
        // Starting at New York midnight is not enough: an event one hour long is not all-day.
        assertTrue(!AppHelper.isAllDayEvent(event("2026-07-04T04:00:00Z", "2026-07-04T05:00:00Z")));
        // An end that cannot be parsed makes formatTime give an empty string rather than throw.
        assertEquals("", AppHelper.formatTime(event("2026-07-04T13:00:00.000Z", "soon")));
    }

    @Test
    public void storedSettingsWinOverTheFirstArrayEntry() {
        assertEquals("Distance", AppHelper.getDefault(app, "default-sort"));
        assertEquals("Street", AppHelper.getDefault(app, "default-basemap"));
        assertEquals("Parks", AppHelper.getDefault(app, "default-screen"));
        // getDefault reads the same preferences that getAppSharedPref returns, so a stored value
        // replaces the default on the next call.
        AppHelper.getAppSharedPref(app).edit().putString("default-sort", "Name").commit();
        assertEquals("Name", AppHelper.getDefault(app, "default-sort"));
    }

    @Test
    public void filteredParksOfferEverySelectedAmenity() {
        ParkViewModel model = new ParkViewModel(app);
        // Alder offers amenities 1 and 2, Birch only 2 and Cedar only 3; no lot offers 9.
        ParkingLot alder = lot(1, "Alder", 1, 2), birch = lot(2, "Birch", 2), cedar = lot(3, "Cedar", 3);
        Area playground = new Area(new Area.AreaBuilder(1, "Playground"));
        Area shelter = new Area(new Area.AreaBuilder(2, "Picnic Shelter"));
        Area pool = new Area(new Area.AreaBuilder(9, "Pool"));
        ParkDataHandler.HANDLER.parkingLotsData.setValue(Arrays.asList(alder, birch, cedar));
        // An area with a null id sits first in the list, so a lookup by id must pass over it;
        // findAmenityById(2) below still finds the shelter.
        Area unnumbered = new Area(new Area.AreaBuilder(null, "Unnumbered"));
        ParkDataHandler.HANDLER.areasData.setValue(Arrays.asList(unnumbered, playground, shelter, pool));
        // Reset here because HANDLER is static and may still hold a value from another test.
        ParkDataHandler.HANDLER.parkingLotsByArea = null;
        assertEquals(3, model.getFilteredParks().size());
        model.getSelectedAmenities().setValue(new ArrayList<>(Arrays.asList(shelter)));
        assertEquals(new HashSet<>(Arrays.asList(alder, birch)), new HashSet<>(model.getFilteredParks()));
        // The amenity is added to the live list without setValue, yet the next call sees it, so
        // the filter reads the selection on every call. With 1 and 2 both selected only Alder is
        // left: a lot must offer every selected amenity, not just one.
        model.getSelectedAmenities().getValue().add(playground);
        assertEquals(Arrays.asList(alder), model.getFilteredParks());
        // An amenity that no park offers matches no park.
        model.getSelectedAmenities().getValue().add(pool);
        assertEquals(Arrays.asList(), model.getFilteredParks());
        assertEquals(shelter, model.findAmenityById(2));
        model.clearSelectedAmenities();
        assertEquals(3, model.getFilteredParks().size());
        assertTrue(!model.parkDictator.equals(model.eventDictator));
    }

    /**
     * Queries the provider on the given path and turns each row into column 1, an equals sign and
     * column 2, which the expected values show are the park's name and id; a null cursor gives
     * null.
     */
    List<String> suggest(String path) {
        Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.galbevio.vbparkfinder.provider/" + path), null, null, null, null);
        if (cursor == null) return null;
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) names.add(cursor.getString(1) + "=" + cursor.getString(2));
        return names;
    }

    @Test
    public void searchSuggestionsMatchAnyPartOfTheNameIgnoringCase() {
        Robolectric.setupContentProvider(com.galbevio.vbparkfinder.provider.ParkProvider.class, "com.galbevio.vbparkfinder.provider");
        ParkDataHandler.HANDLER.parkingLotsData.setValue(Arrays.asList(lot(1, "Alder Park"), lot(2, "Birch (East) Park")));
        assertEquals(Arrays.asList("Alder Park=1", "Birch (East) Park=2"), suggest("search_suggest_query/PARK"));
        // The parenthesis is matched as a plain character, and case is ignored.
        assertEquals(Arrays.asList("Birch (East) Park=2"), suggest("search_suggest_query/(east"));
        assertEquals(Arrays.asList(), suggest("search_suggest_query/oak"));
        assertNull(suggest("search_suggest_query"));
        // The selection args carry a name fragment; "alder" finds the one lot whose name contains
        // it, ignoring case.
        Cursor byName = app.getContentResolver().query(com.galbevio.vbparkfinder.provider.ParkProvider.getContentURI(), null, null, new String[]{"alder"}, null);
        assertEquals(1, byName.getCount());
        try {
            suggest("parks");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void withTheServerDownTheListsStayEmpty() throws Exception {
        ParkDataHandler.HANDLER.parkingLotsData.setValue(null);
        ParkDataHandler.HANDLER.eventsData.setValue(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both queries fail, as nothing listens at the endpoint, and each failure logs four lines
        // (a fetch left over from an earlier test may log too).
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("#$#").size() < 8; i++) {
            // Each round sleeps 25 ms, so the wait tops out at five seconds, then idles the main
            // looper so callbacks posted to it run.
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowLog.getLogsForTag("#$#").size() >= 8);
        assertNull(activity.viewModel.parks.getValue());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        assertNull(activity.viewModel.events.getValue());
    }
}
