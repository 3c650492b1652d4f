// Stand-in (stubs/): CameraUpdate of the Maps SDK (play-services-maps), which is not served.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

/**
 * A camera move, made by CameraUpdateFactory and applied by GoogleMap.
 */
public final class CameraUpdate {
    // Gives the camera position after the move from the one before it.
    final UnaryOperator<CameraPosition> move;

    CameraUpdate(UnaryOperator<CameraPosition> move) {
        this.move = move;
    }
}
