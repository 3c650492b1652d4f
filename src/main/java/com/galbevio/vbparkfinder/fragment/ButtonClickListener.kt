package com.galbevio.vbparkfinder.fragment

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.galbevio.vbparkfinder.R
import com.galbevio.vbparkfinder.util.BaseMap

/**
 * Serves the buttons of two screens; owner must be a MapFragment or a ParkDetailFragment, or the
 * cast in onClick throws. On a MapFragment the action codes are: 0 opens the amenity list, 1
 * toggles street/satellite, 2 moves to the last location; clicks do nothing until the map is
 * ready. On a ParkDetailFragment they are: 0 directions, 1 notice, 2 share, 3 website. Any other
 * code throws.
 */
class ButtonClickListener(private val action: Int, private val owner: Any) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (owner is ParkDetailFragment) onParkDetailClick(v!!, owner) else onMapClick(v, owner as MapFragment)
    }

    private fun onMapClick(v: View?, mapFragment: MapFragment) {
        when (action) {
            0 -> if (mapFragment.isMapReady)
                NavHostFragment.findNavController(mapFragment).navigate(R.id.action_map_dest_to_amenityList_dest, null)
            1 -> if (mapFragment.isMapReady) {
                // The listener's stored type and the map's type change together. The content
                // description names the map a next click would show.
                if (mapFragment.listener?.mapType == BaseMap.SATELLITE) {
                    mapFragment.listener?.mapType = BaseMap.STREET
                    mapFragment.gMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                    v?.contentDescription = "show satellite map"
                } else {
                    mapFragment.listener?.mapType = BaseMap.SATELLITE
                    mapFragment.gMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                    v?.contentDescription = "show street map"
                }
            }
            2 -> if (mapFragment.isMapReady) {
                // The location is read three times. The null check guards only the first read, so
                // each later read keeps its own null throw.
                if(mapFragment.viewModel.lastLocation.value != null) {
                    val newpos = LatLng(
                        mapFragment.viewModel.lastLocation.value?.latitude
                            ?: throw NullPointerException(),
                        mapFragment.viewModel.lastLocation.value?.longitude
                            ?: throw NullPointerException()
                    )
                    // Above zoom 15 it moves to the location and zooms out by 5, e.g. 17 becomes
                    // 12. Otherwise it moves without changing zoom.
                    if (mapFragment.gMap.cameraPosition.zoom > 15)
                        mapFragment.gMap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                newpos,
                                mapFragment.gMap.cameraPosition.zoom - 5
                            )
                        )
                    else {
                        // Moves to the new position at the current zoom.
                        mapFragment.gMap.animateCamera(CameraUpdateFactory.newLatLng(newpos))
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }

    private fun onParkDetailClick(v: View, fragment: ParkDetailFragment) {
        when (action) {
            0 -> {
                //Direction
                // For example, lat 36.85, lon -75.98 and name "A" give "...q=loc:36.85,
                // -75.98(A)". A null park puts "null" in each slot.
                val uri =
                        ("https://maps.google.com/maps?q=loc:" + fragment.viewModel.selectedPark.value?.latitude + ", " + (fragment.viewModel.selectedPark.value?.longitude)
                                + "(" + fragment.viewModel.selectedPark.value?.lotName + ")")
                val gmapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                // Limited to the Google Maps app. Without it, resolveActivity returns null and the
                // snackbar is shown.
                gmapIntent.setPackage("com.google.android.apps.maps")
                if (fragment.activity != null && gmapIntent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                    fragment.startActivity(gmapIntent)
                } else {
                    Snackbar.make(v, "No external mapping capability found!", Snackbar.LENGTH_SHORT).show()
                }
            }
            1 -> {
                //Notice
                // The phone field is shown as the dialog message.
                val message = AlertDialog.Builder(fragment.activity).setMessage(fragment.viewModel.selectedPark.value?.phone).create()
                message.show()
            }
            2 -> {
                //Share
                val sharingIntent = Intent(Intent.ACTION_SEND).setType("text/plain")
                // A null website falls back to a text naming the lot.
                if (fragment.viewModel.selectedPark.value?.website!=null)
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, fragment.viewModel.selectedPark.value?.website)
                else
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "I'm at "+fragment.viewModel.selectedPark.value?.lotName+" in VA Beach, VA!")
                fragment.startActivity(sharingIntent)
            }
            3 -> {
                //Website
                val site = Intent(Intent.ACTION_VIEW).setData(Uri.parse(fragment.viewModel.selectedPark.value?.website))
                fragment.startActivity(site)
            }
            else -> throw NullPointerException()
        }
    }
}
