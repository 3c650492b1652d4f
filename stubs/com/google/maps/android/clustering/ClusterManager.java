// Stand-in (stubs/): ClusterManager of the Maps SDK utility library (android-maps-utils), which is not served.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the items and has its renderer show them; every item is a cluster of its own. Added or
 * cleared items reach the map at the next cluster(), which a camera stop also runs. Set it as the
 * map's camera idle, marker click and info window click listener. Main thread only.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    private final Set<T> items = new LinkedHashSet<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterItemInfoWindowClickListener<T> onClusterItemInfoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public DefaultClusterRenderer<T> getRenderer() {
        return renderer;
    }

    /**
     * Takes the old renderer's markers off the map and shows the items with the new one.
     */
    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer.renderItems(Collections.emptySet());
        this.renderer = renderer;
        cluster();
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        onClusterItemInfoWindowClickListener = listener;
    }

    public void clearItems() {
        items.clear();
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void cluster() {
        // Runs at once here; the real manager clusters on a background task and renders
        // afterwards, so markers appear later.
        renderer.renderItems(items);
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    /**
     * A bare marker tap opens nothing: the map shows the marker's info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Hands a click on the info window of one of the renderer's markers to the item info window
     * click listener.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        if (item != null && onClusterItemInfoWindowClickListener != null) {
            onClusterItemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
        }
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }
}
