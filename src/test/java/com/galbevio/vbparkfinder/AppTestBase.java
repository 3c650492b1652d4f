/*
 * Writes a JSON data file once per test class, serves it with StubServer on port 8765, and lets
 * each test launch MainActivity, wait until ParkDataHandler holds parks and events, and drive the
 * screens through Robolectric. The static server lives for the whole class, while controller and
 * activity are set by launch and torn down after each test. Every view helper here assumes launch
 * has run, and each one runs the main looper after it acts so that posted work and LiveData
 * updates land before the test asserts. The park, event and today builders only make the JSON
 * text.
 */
package com.galbevio.vbparkfinder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.parking.viewmodel.ParkDataHandler;
import appsync.stub.StubServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app from MainActivity against the stand-in data server, which serves a data file
 * written here: three parks, three amenities and two events that start today.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static because it is started in the BeforeClass method and stopped in the AfterClass method,
     * so all tests in a class share one server.
     */
    static HttpServer server;
    /**
     * Null until launch runs; finish tears it down only when it is set.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Today at the given New York time, as the server writes dates. */
    static String today(int hour) {
        // LocalDate.now() gives the date and the hour is read in New York time, then converted to
        // UTC with milliseconds and a 'Z'. For example, hour 12 during daylight time gives
        // 16:00:00.000Z, and hour 0 gives 04:00 the same day.
        return ZonedDateTime.of(LocalDate.now(), java.time.LocalTime.of(hour, 0), ZoneId.of("America/New_York"))
                .withZoneSameInstant(ZoneId.of("UTC")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
    }

    /**
     * Builds a park's JSON by plain concatenation, with no escaping. The hours, url, notes and
     * attachments values go in raw, so callers pass either a quoted JSON string or null. The
     * latlng and amenities values go inside brackets. The zip is "2345" followed by the id, so
     * park 1 gets 23451.
     */
    static String park(int id, String title, String latlng, String address, String hours, String url, String notes,
                       String amenities, String attachments) {
        return "{\"ID\":" + id + ",\"title\":\"" + title + "\",\"latlng\":[" + latlng + "],\"address\":\"" + address
                + "\",\"zip\":\"2345" + id + "\",\"hours\":" + hours + ",\"url\":" + url + ",\"notes\":" + notes
                + ",\"amenities\":[" + amenities + "],\"attachments\":" + attachments + "}";
    }

    /**
     * The name doubles as the sortKey. Every event gets the same HTML description holding a phone
     * number, and one occurrence from today(start) to today(end). The phone and url values are raw
     * JSON, as in park.
     */
    static String event(String name, String address, String park, String phone, int start, int end, String url) {
        return "{\"name\":\"" + name + "\",\"sortKey\":\"" + name + "\",\"description\":\"<p>Bring a <b>chair</b>, call 757-555-0100</p>\","
                + "\"location\":{\"address\":\"" + address + "\",\"city\":\"Virginia Beach\",\"latitude\":\"36.85\",\"longitude\":\"-75.98\","
                + "\"name\":\"" + park + "\",\"phone\":" + phone + ",\"zip\":\"23451\"},\"occurrences\":[{\"start\":\"" + today(start)
                + "\",\"end\":\"" + today(end) + "\",\"url\":" + url + "}]}";
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // A fresh temporary directory per class run keeps one class's data file from being seen by
        // another.
        File data = Files.createTempDirectory("parks").resolve("data.json").toFile();
        // The server serves the images folder beside the data file.
        Files.createDirectory(data.toPath().resolveSibling("images"));
        // The relative source path resolves against the working directory, so the tests must run
        // from the folder that holds stubs.
        Files.copy(Paths.get("stubs/server/images/park-green.png"), data.toPath().resolveSibling("images/park-green.png"));
        // Alder has three ';'-separated hour parts, a url, notes, amenities 1 and 2, and a photo.
        // Birch has nulls and amenity 2 only. Cedar has amenity 3. Concert runs 12 to 14 with a
        // phone and url; Bird Walk runs 0 to 23 with neither.
        Files.writeString(data.toPath(), "{\"facilities\":["
                + park(1, "Alder Park", "\"36.85\",\"-75.98\"", "1 Alder Rd", "\"Mon-Fri 9-5;Sat 10-2;Posted Closing Time\"",
                        "\"https://parks.example/alder\"", "\"Closed for repairs\"", "1,2", "[\"http://localhost:8765/images/park-green.png\"]") + ","
                + park(2, "Birch Park", "\"36.80\",\"-76.05\"", "2 Birch Rd", "null", "null", "null", "2", "null") + ","
                + park(3, "Cedar Park", "\"36.90\",\"-76.20\"", "3 Cedar Rd", "\"Sunrise-Sunset\"", "null", "null", "3", "null")
                + "],\"amenities\":[{\"ID\":1,\"title\":\"Playground\"},{\"ID\":2,\"title\":\"Picnic Shelter\"},{\"ID\":3,\"title\":\"Dog Park\"}],"
                + "\"events\":[" + event("Concert", "1 Alder Rd", "Alder Park", "\"757-555-0100\"", 12, 14, "\"https://parks.example/concert\"") + ","
                + event("Bird Walk", "2 Birch Rd", "Birch Park", "null", 0, 23, "null") + "]}");
        // The port must match the one in Alder's attachment URL, or the photo request goes
        // nowhere.
        server = StubServer.start(data.getPath(), 8765);
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @After
    public void finish() {
        // Running the full teardown lifecycle means the next test's launch starts from a new
        // activity.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts MainActivity and waits until the parks and events from the server are shown. */
    MainActivity launch() throws InterruptedException {
        // ParkDataHandler.HANDLER outlives each test. Without these resets, the wait loop below
        // would end at once on data left by an earlier test.
        ParkDataHandler.HANDLER.parkingLotsData.setValue(null);
        ParkDataHandler.HANDLER.eventsData.setValue(null);
        ParkDataHandler.HANDLER.parkingLotsByArea = null;
        // Android starts the manifest's providers with the app; Robolectric only on first use.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.galbevio.vbparkfinder.com.squareup.picasso");
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Waits at most 200 rounds of 20 ms, about 4 seconds. If time runs out, the method returns
        // anyway and the test's own asserts see the missing data.
        for (int i = 0; i < 200 && (ParkDataHandler.HANDLER.parkingLotsData.getValue() == null
                || ParkDataHandler.HANDLER.eventsData.getValue() == null); i++) {
            Thread.sleep(20);
            // Idling delivers results that background threads posted to the main thread, which is
            // what fills the two LiveData values.
            idle();
        }
        // One more pass lets observers of the last value to arrive draw the screen.
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task queued on the main looper up to the current time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets list diffs computed in the background reach the main thread. */
    static void settle() throws InterruptedException {
        // Four rounds of 25 ms sleep, 100 ms in all, each followed by a looper pass.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    static void grantLocation() {
        // The grant goes to the application, so it must come before launch to count at the
        // activity's first permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A fix on the device's GPS provider, handed on to the app's location callback. */
    static void setLocation(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Stamps the location with the current time.
        location.setTime(System.currentTimeMillis());
        // simulateLocation hands the location to the listeners registered with the shadow
        // LocationManager, and the idle that follows delivers what they post.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
        idle();
    }

    NavController nav() {
        return Navigation.findNavController(activity, R.id.container);
    }

    int destination() {
        return nav().getCurrentDestination().getId();
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T fragment() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lays a list out as the screen would, after pending updates. */
    static RecyclerView layout(RecyclerView list) throws InterruptedException {
        // Settles first so pending adapter updates are applied before measuring.
        settle();
        // An exact 1000 by 3000 pixel box; rows that fall past 3000 pixels are never laid out, so
        // they are not children and rows() cannot see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** The texts of the given view in each row of a list ("-" where it is hidden). */
    static List<String> rows(RecyclerView list, int textId) throws InterruptedException {
        layout(list);
        List<String> texts = new ArrayList<>();
        // After layout, child order is on-screen order, and this list's index is the index tapRow
        // and rowOf use.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            // Both GONE and INVISIBLE views count as hidden.
            texts.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "-");
        }
        return texts;
    }

    /** Taps a row of a list as laid out now. */
    static void tapRow(RecyclerView list, int row) throws InterruptedException {
        // The row is a child index among laid-out views, not an adapter position.
        layout(list).getChildAt(row).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of the list whose name view shows the given text. */
    static int rowOf(RecyclerView list, String name) throws InterruptedException {
        // Returns -1 when no row shows that name.
        return rows(list, R.id.name).indexOf(name);
    }

    /** Taps the button of a contact grid (park or event detail) that the adapter shows for a key. */
    static void tapButton(android.widget.GridView grid, String key) {
        // An unspecified height lets the grid measure every item, so each button becomes a child
        // and the child index matches the adapter index.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1000, grid.getMeasuredHeight());
        // items() holds each item's toString(), so the key is matched against those strings.
        grid.getChildAt(items(grid).indexOf(key)).performClick();
        idle();
    }

    static List<Object> items(android.widget.AdapterView<?> view) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) items.add(view.getAdapter().getItem(i).toString());
        return items;
    }

    Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so repeated calls step through
        // started activities in order; null fails the assert.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("an activity was started", intent != null);
        return intent;
    }
}
