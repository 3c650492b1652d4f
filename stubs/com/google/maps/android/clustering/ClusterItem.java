// Stand-in (stubs/): ClusterItem of the Maps SDK utility library (android-maps-utils), which is not served.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

/**
 * An item a ClusterManager places on the map.
 */
public interface ClusterItem {
    LatLng getPosition();
}
