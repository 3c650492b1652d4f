// Stand-in (stubs/): OnMapReadyCallback of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps;

/**
 * Called with the map once MapView.getMapAsync has it ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
