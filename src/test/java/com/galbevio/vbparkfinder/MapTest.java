/*
 * Opens the map tab after a location is set and checks the cluster manager's markers, the map type
 * toggle, the gps button and the camera. It also checks that the camera and map type survive a
 * trip to another tab, and that a marker's info window, not the marker itself, opens the park.
 */
package com.galbevio.vbparkfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import app.parking.model.ParkingLot;

import com.galbevio.vbparkfinder.fragment.MapFragment;
import com.galbevio.vbparkfinder.util.BaseMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

/** Job 5: the map of the parks. */
public class MapTest extends AppTestBase {

    /**
     * settle() gives the map and cluster rendering time to finish before the fragment is read.
     */
    MapFragment openMap() throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.map_dest);
        settle();
        return fragment();
    }

    @Test
    public void mapShowsTheParksAndKeepsItsCamera() throws Exception {
        grantLocation();
        launch();
        setLocation(36.90, -76.20);
        MapFragment map = openMap();
        ParkingLot cedar = null;
        for (ParkingLot park : activity.viewModel.parks.getValue()) {
            // The park name is the assert message, so a failure names the park without a marker.
            assertNotNull(park.lotName, map.clusterMgr.getRenderer().getMarker(park));
            if (park.lotName.equals("Cedar Park")) cedar = park;
        }
        activity.findViewById(R.id.terrain).performClick();
        // One tap on terrain turns the map to satellite (GoogleMap type 2), and the activity
        // reports the same choice.
        assertEquals(2, map.gMap.getMapType());
        assertEquals(BaseMap.SATELLITE, activity.getMapType());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gps).getVisibility());
        activity.findViewById(R.id.gps).performClick();
        // The gps button moves the camera to the location set above, 36.90.
        assertEquals(36.90, map.gMap.getCameraPosition().target.latitude, 1e-6);

        // Leaving and coming back keeps the camera and the map type.
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.parkList_dest);
        settle();
        // The fragment is looked up again because coming back gives a new MapFragment instance.
        map = openMap();
        assertEquals(36.90, map.gMap.getCameraPosition().target.latitude, 1e-6);
        assertEquals(2, map.gMap.getMapType());
        activity.findViewById(R.id.terrain).performClick();
        // A second tap turns the map back to normal (type 1).
        assertEquals(1, map.gMap.getMapType());

        // A bare marker tap shows the info window; tapping the window opens the park.
        Marker marker = map.clusterMgr.getRenderer().getMarker(cedar);
        // A marker click alone leaves the map screen in place.
        map.clusterMgr.onMarkerClick(marker);
        idle();
        assertEquals(R.id.map_dest, destination());
        map.clusterMgr.onInfoWindowClick(marker);
        idle();
        assertEquals(R.id.parkDetail_dest, destination());
        assertEquals("Cedar Park", text(R.id.title));
        nav().navigateUp();
        // settle() lets the map redraw after coming back, before the filter button is used.
        settle();
        activity.findViewById(R.id.filter).performClick();
        idle();
        assertEquals(R.id.amenityList_dest, destination());
    }
}
