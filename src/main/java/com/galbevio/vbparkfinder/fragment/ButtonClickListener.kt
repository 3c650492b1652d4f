package com.galbevio.vbparkfinder.fragment

import android.location.Location
import android.os.RemoteException
import android.view.View
import c.c.a.k.j.a.g_2
import c.e.a.a.g.f.c_2
import c.e.a.a.i.a_2
import c.e.a.a.i.h.m
import c.e.a.a.i.i.e_2
import com.google.android.gms.maps.model.LatLng
import com.galbevio.vbparkfinder.R
import com.galbevio.vbparkfinder.util.BaseMap

/**
 * Action codes: 0 opens the amenity list, 1 toggles street/satellite, 2 moves to the last
 * location. owner must be a MapFragment, or the cast in onClick throws. Clicks do nothing until
 * the map is ready.
 */
class ButtonClickListener(private val action: Int, private val owner: Any) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val mapFragment = owner as MapFragment
        when (action) {
            0 -> if (mapFragment.isMapReady)
                a.a.a.a.a_2.a(mapFragment).a(R.id.action_map_dest_to_amenityList_dest, null)
            1 -> if (mapFragment.isMapReady) {
                // The listener's stored type and the map's type number change together: 1 is
                // street, 2 is satellite. The content description names the map a next click would
                // show.
                if (mapFragment.listener?.getMapType() == BaseMap.SATELLITE) {
                    mapFragment.listener?.setMapType(BaseMap.STREET)
                    mapFragment.gMap.a(1)
                    v?.contentDescription = "show satellite map"
                } else {
                    mapFragment.listener?.setMapType(BaseMap.SATELLITE)
                    mapFragment.gMap.a(2)
                    v?.contentDescription = "show street map"
                }
            }
            2 -> if (mapFragment.isMapReady) {
                // The location is read three times. The null check guards only the first read, so
                // each later read keeps its own null throw.
                if(mapFragment.viewModel.getLastLocation2().a() != null) {
                    val newpos = LatLng(
                        (mapFragment.viewModel.getLastLocation2().a() as Location?)?.latitude
                            ?: throw NullPointerException(),
                        (mapFragment.viewModel.getLastLocation2().a() as Location?)?.longitude
                            ?: throw NullPointerException()
                    )
                    // Above zoom 15 it moves to the location and zooms out by 5, e.g. 17 becomes
                    // 12. Otherwise it moves without changing zoom.
                    if (mapFragment.gMap.a().f > 15)
                        mapFragment.gMap.a(
                            g_2.a(
                                newpos,
                                mapFragment.gMap.a().f - 5
                            )
                        )
                    else {
                        // Builds the camera update for the new position through the camera update delegate (transaction 8)
                        val cameraUpdate = try {
                            val delegate: c.e.a.a.g.f.a_2 = g_2.f() as m
                            val parcel = delegate.a()
                            c_2.a(parcel, newpos)
                            val reply = delegate.a(8, parcel)
                            val wrapper = c.e.a.a.e.b_2.a_2.a(reply.readStrongBinder())
                            // The reply is recycled after its binder is read.
                            reply.recycle()
                            a_2(wrapper)
                        } catch (e: RemoteException) {
                            throw e_2(e)
                        }
                        mapFragment.gMap.a(cameraUpdate)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
