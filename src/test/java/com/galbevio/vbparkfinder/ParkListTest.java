/*
 * Tests the park list that launch opens, with and without a location. It covers the default
 * distance sort and its fallback to name order, the sort toggle, a stored sort setting read at
 * launch, and the amenity filter. The filter keeps its checks in the view model's selected
 * amenities, keeps them between visits, and on apply shows only parks that have every checked
 * amenity.
 */
package com.galbevio.vbparkfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevio.vbparkfinder.general.AppHelper;

import org.junit.Test;

import java.util.Arrays;

/** Jobs 1 to 3: the park list from the server, its sorting and distances, and the amenity filter. */
public class ParkListTest extends AppTestBase {

    /**
     * The amenity screen uses the same view id, so this also returns the amenity list while that
     * screen is shown.
     */
    RecyclerView list() {
        return activity.findViewById(R.id.list);
    }

    @Test
    public void startShowsTheServersParks() throws Exception {
        launch();
        assertEquals(R.id.parkList_dest, destination());
        // Without a location the default distance sort falls back to the name order.
        assertEquals(Arrays.asList("Alder Park", "Birch Park", "Cedar Park"), rows(list(), R.id.name));
        // Every distance view is hidden when no location is known.
        assertEquals(Arrays.asList("-", "-", "-"), rows(list(), R.id.distance));
        assertEquals(View.GONE, activity.findViewById(R.id.sort).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        // A row tapped while the list is updating has no position, and opens nothing.
        list().getAdapter().notifyDataSetChanged();
        // No layout runs between the change and the click, so the row's view holder has no adapter
        // position.
        list().getChildAt(0).performClick();
        idle();
        assertEquals(R.id.parkList_dest, destination());
    }

    @Test
    public void sortButtonTogglesDistanceAndName() throws Exception {
        grantLocation();
        launch();
        setLocation(36.90, -76.20);
        // The default sort (the first sort_array entry) is distance, nearest first.
        assertEquals(Arrays.asList("Cedar Park", "Birch Park", "Alder Park"), rows(list(), R.id.name));
        assertEquals("~0.0 miles away", rows(list(), R.id.distance).get(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sort).getVisibility());
        // One tap switches to name order, and the next tap switches back to distance.
        activity.findViewById(R.id.sort).performClick();
        assertEquals(Arrays.asList("Alder Park", "Birch Park", "Cedar Park"), rows(list(), R.id.name));
        activity.findViewById(R.id.sort).performClick();
        assertEquals("Cedar Park", rows(list(), R.id.name).get(0));
    }

    @Test
    public void storedSortSettingIsTheDefault() throws Exception {
        // commit() writes synchronously, so the setting is stored before launch reads it.
        AppHelper.getAppSharedPref(org.robolectric.RuntimeEnvironment.getApplication()).edit().putString("default-sort", "Name").commit();
        grantLocation();
        launch();
        setLocation(36.90, -76.20);
        assertEquals(Arrays.asList("Alder Park", "Birch Park", "Cedar Park"), rows(list(), R.id.name));
    }

    @Test
    public void amenityFilterChecksClearsAndApplies() throws Exception {
        launch();
        activity.findViewById(R.id.filter).performClick();
        idle();
        assertEquals(R.id.amenityList_dest, destination());
        RecyclerView amenities = list();
        // Amenities appear in the order the data file lists them.
        assertEquals(Arrays.asList("Playground", "Picnic Shelter", "Dog Park"), rows(amenities, android.R.id.text1));
        // Checks Picnic Shelter (row 1) and Dog Park (row 2).
        tapRow(amenities, 1);
        tapRow(amenities, 2);
        layout(amenities);
        assertTrue(((CheckedTextView) amenities.getChildAt(1).findViewById(android.R.id.text1)).isChecked());
        assertEquals(2, activity.viewModel.getSelectedAmenities().getValue().size());
        // A second tap on Dog Park unchecks it, leaving one amenity selected.
        tapRow(amenities, 2);
        assertEquals(1, activity.viewModel.getSelectedAmenities().getValue().size());
        // Clear empties the selection and unchecks every row.
        activity.findViewById(R.id.clear).performClick();
        layout(amenities);
        assertTrue(activity.viewModel.getSelectedAmenities().getValue().isEmpty());
        assertTrue(!((CheckedTextView) amenities.getChildAt(1).findViewById(android.R.id.text1)).isChecked());

        // Playground and Picnic Shelter: only Alder Park has both.
        tapRow(amenities, 0);
        tapRow(amenities, 1);
        activity.findViewById(R.id.apply).performClick();
        idle();
        assertEquals(R.id.parkList_dest, destination());
        assertEquals(Arrays.asList("Alder Park"), rows(list(), R.id.name));

        // Playground off, Dog Park on: no park has Picnic Shelter and Dog Park, so the empty view shows.
        activity.findViewById(R.id.filter).performClick();
        idle();
        tapRow(list(), 0);
        tapRow(list(), 2);
        activity.findViewById(R.id.apply).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        // The list itself is hidden while the empty view shows.
        assertEquals(View.GONE, list().getVisibility());
    }
}
