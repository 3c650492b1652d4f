package com.galbevio.vbparkfinder.fragment

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * listenerType 0 to 3 picks the action, and any other value throws. parentFragment must be a
 * ParkDetailFragment.
 */
class ButtonClickListener(private val listenerType: Int, private val parentFragment: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (listenerType) {
            0 -> {
                //Direction
                val fragment = parentFragment as ParkDetailFragment
                // For example, lat 36.85, lon -75.98 and name "A" give "...q=loc:36.85,
                // -75.98(A)". A null park puts "null" in each slot.
                val uri =
                        ("https://maps.google.com/maps?q=loc:" + fragment.viewModel.selectedPark2.value?.latitude + ", " + (fragment.viewModel.selectedPark2.value?.longitude)
                                + "(" + fragment.viewModel.selectedPark2.value?.lotName + ")")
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
                val fragment = parentFragment as ParkDetailFragment
                // The phone field is shown as the dialog message.
                val message = AlertDialog.Builder(fragment.activity).setMessage(fragment.viewModel.selectedPark2.value?.phone).create()
                message.show()
            }
            2 -> {
                //Share
                val fragment = parentFragment as ParkDetailFragment
                val sharingIntent = Intent(Intent.ACTION_SEND).setType("text/plain")
                // A null url falls back to a text naming the lot.
                if (fragment.viewModel.selectedPark2.value?.url!=null)
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, fragment.viewModel.selectedPark2.value?.url)
                else
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "I'm at "+fragment.viewModel.selectedPark2.value?.lotName+" in VA Beach, VA!")
                fragment.startActivity(sharingIntent)
            }
            3 -> {
                //Website
                val fragment = parentFragment as ParkDetailFragment
                val site = Intent(Intent.ACTION_VIEW).setData(Uri.parse(fragment.viewModel.selectedPark2.value?.url))
                fragment.startActivity(site)
            }
            else -> throw NullPointerException()
        }
    }
}
