// Stand-in (stubs/): DefaultClusterRenderer of the Maps SDK utility library (android-maps-utils), which is not served.
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Shows each item as one marker at its position, filled in by onBeforeClusterItemRendered.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {
    private final GoogleMap map;
    private final Map<T, Marker> markers = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        // The context and manager are unused here; the real renderer draws cluster icons with the
        // context and registers on the manager's marker collections.
        this.map = map;
    }

    /**
     * Stand-in for the real renderer's cluster update: removes the markers of items no longer
     * given and adds one for each new item; the items kept keep their markers.
     */
    public void renderItems(Set<T> items) {
        markers.entrySet().removeIf(entry -> {
            if (items.contains(entry.getKey())) return false;
            entry.getValue().remove();
            return true;
        });
        for (T item : items) {
            if (!markers.containsKey(item)) {
                MarkerOptions markerOptions = new MarkerOptions();
                onBeforeClusterItemRendered(item, markerOptions);
                markers.put(item, map.addMarker(markerOptions));
            }
        }
    }

    /**
     * The item's marker, or null when it is not shown.
     */
    public Marker getMarker(T clusterItem) {
        return markers.get(clusterItem);
    }

    /**
     * The item shown by the marker, or null when the marker is not one of this renderer's.
     */
    public T getClusterItem(Marker marker) {
        for (Map.Entry<T, Marker> entry : markers.entrySet()) {
            if (entry.getValue() == marker) return entry.getKey();
        }
        return null;
    }

    /**
     * Hook to fill in an item's marker options before its marker is added; empty by default.
     */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /**
     * Colour of a cluster of the given size; this stand-in has one for every size.
     */
    protected int getColor(int clusterSize) {
        // Always blue here; the real renderer shifts the hue with the cluster size.
        return Color.BLUE;
    }
}
