/*
 * Shows the detail screen for the park held in an activity-scoped ParkViewModel: name, address,
 * hours, distance, contact buttons, events, amenities, and either a photo or a map with a marker.
 * onCreate gets the view model and any saved map state. onCreateView builds the MapView and asks
 * for the map. onViewCreated fills the fields and then observes selectedPark and lastLocation, so
 * populateFields runs again whenever either changes. The lifecycle callbacks pass each stage on to
 * mapView, which gets onCreate first, and tapping an event stores it in the view model before
 * navigating to event detail.
 */
package com.galbevio.vbparkfinder.fragment

import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.park.viewmodel.ParkViewModel
import app.parking.model.Area
import app.parking.model.ParkingLot
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import com.galbevio.vbparkfinder.MainActivity
import com.galbevio.vbparkfinder.R
import com.galbevio.vbparkfinder.adapter.DetailAdapter
import com.galbevio.vbparkfinder.customviews.FullGrid
import com.galbevio.vbparkfinder.general.AppHelper
import java.util.ArrayList
import java.util.Collections

@Keep
class ParkDetailFragment : Fragment() {

    /**
     * Set in onCreateView. The lifecycle overrides below use it, so they rely on the view existing
     * by the time they run.
     */
    lateinit var mapView: MapView
    lateinit var viewModel: ParkViewModel

    /**
     * Key that onCreate uses to read the MapView's saved state out of the fragment's saved
     * instance state.
     */
    private val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
    /**
     * The four listeners differ only by their code, 0 to 3. initDetailButtons hands each one to
     * the matching DetailAdapter setter.
     */
    private val directionListener = ButtonClickListener(0, this)
    private val noticeListener = ButtonClickListener(1, this)
    private val shareListener = ButtonClickListener(2, this)
    private val websiteListener = ButtonClickListener(3, this)

    /**
     * Stays null on first creation. It is passed straight to mapView.onCreate, either as null or
     * as the restored bundle.
     */
    var mapViewBundle: Bundle? = null

    /**
     * Runs once getMapAsync has a map ready. It reads selectedPark at that moment; with no park
     * selected the map is left empty.
     */
    private val mapCallBack = OnMapReadyCallback { googleMap ->
        val park: ParkingLot = viewModel.selectedPark.value ?: return@OnMapReadyCallback
        // The marker and camera both use the park's own latitude and longitude. Zoom 15 frames the
        // area around that single point.
        val lotCoordinates = LatLng(park.latitude, park.longitude)
        val icon = AppHelper.getBitmap(requireActivity(), R.drawable.ic_single_park_marker)
        val markerOptions = MarkerOptions().apply {
            this.position(lotCoordinates)
            icon(BitmapDescriptorFactory.fromBitmap(icon))
        }
        googleMap.addMarker(markerOptions)
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lotCoordinates, 15F))
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isCompassEnabled = false

        // uiMode is masked down to its night bits. Only UI_MODE_NIGHT_YES switches to the dark raw
        // style. Any other value, or a null context, keeps the default style.
        when (this.context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.dark_map_style))
            }
        }
    }

    /**
     * Puts each ';'-separated part on its own line and replaces every '-' with "to", with no
     * spaces added. For example, "8 - 5;9 - 1" becomes "8 to 5\n9 to 1".
     */
    private fun formatHours(hours: String):String{
        val formattedHours = StringBuilder()
        if (hours.contains(";")){
            val splitArray = hours.split(";")
            for (s in splitArray){
                formattedHours.append(s + "\n")
            }
            // Drops the newline added after the last part. split always yields at least one piece,
            // so the builder is never empty here.
            formattedHours.setLength(formattedHours.length -1)
        }else{
            formattedHours.append(hours)
        }
        return formattedHours.toString().replace("-","to")
    }

    /**
     * Directions and share are always shown. Website and notice are added only when the field is
     * neither empty nor the literal text "null". That gives 2 to 4 buttons in the order
     * directions, share, website, notice.
     */
    private fun initDetailButtons(view: View, park: ParkingLot?) {
        val icons = ArrayList<String>()
        icons.add("directions")
        icons.add("share")
        if (!park?.website.isNullOrEmpty() && park?.website!= "null") {
            icons.add("website")
        }
        if (!park?.phone.isNullOrEmpty() && park?.phone!= "null") {
            icons.add("notice")
        }
        val contactLayout: FullGrid = view.findViewById(R.id.contact)
        // One column per button keeps all the buttons on a single row.
        contactLayout.numColumns = icons.size
        val detailAdapter = DetailAdapter(requireActivity().applicationContext, icons)
        detailAdapter.setDirectionsListener(directionListener)
        // All four listeners are set even when their button is not among the icons.
        detailAdapter.setWebsiteListener(websiteListener)
        detailAdapter.setShareListener(shareListener)
        detailAdapter.setNoticeListener(noticeListener)
        contactLayout.adapter = detailAdapter
    }

    /**
     * With no spaceIds, the list is hidden and the empty view is shown. Otherwise each id is
     * resolved through the view model, and the !! requires every id to match an Area.
     */
    private fun populateAmenities(view: View, park: ParkingLot?) {
        if (park?.spaceIds!=null && park.spaceIds.size > 0) {
            val areaArray = ArrayList<Area>()
            park.spaceIds.forEach { id ->
                areaArray.add(viewModel.findAmenityById(id)!!)
            }
            // Sorts by Area's natural ordering before display.
            Collections.sort(areaArray)
            val adapter = ArrayAdapter(requireContext(), R.layout.single_list_item, android.R.id.text1, areaArray)
            val listView: AbsListView = view.findViewById(R.id.amenityList)
            listView.adapter = adapter
        } else {
            val emptyView = view.findViewById<View>(R.id.empty_view)
            emptyView.visibility = View.VISIBLE
            val listView: AbsListView = view.findViewById(R.id.amenityList)
            listView.visibility = View.GONE
        }
    }

    private fun populateEvents(view: View, park: ParkingLot) {
        val eventArray = viewModel.getEventsForPark(park)

        // A null or empty event list hides the whole event section.
        if (eventArray!=null && eventArray.size > 0) {
            val adapter = ArrayAdapter(requireContext(), R.layout.single_list_item, android.R.id.text1, eventArray)
            val listView: AbsListView = view.findViewById(R.id.eventList)
            listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                viewModel.selectedEvent.value = eventArray[position]
                val navController = findNavController()
                navController.navigate(R.id.action_parkDetail_dest_to_eventDetail_dest, null)
            }
            listView.adapter = adapter
        } else {
            val eventLayout = view.findViewById<View>(R.id.eventLayout)
            eventLayout.visibility = View.GONE
        }
    }

    /**
     * Hides the distance row first and shows it again only when a location is known. A rerun with
     * a null location therefore hides it. With a null park nothing else is touched.
     */
    private fun populateFields(view: View, park: ParkingLot?, lastLocation: Location?) {
        val distanceLayout = view.findViewById<View>(R.id.distanceLayout)
        distanceLayout.visibility = View.GONE
        park?.let {
            val name = view.findViewById<TextView>(R.id.title)
            name.text = park!!.lotName
            val address = view.findViewById<TextView>(R.id.address)
            address.text =
                    String.format("%s, %s, VA, %s", park.street, park.city, park.zone)
            val hours = view.findViewById<TextView>(R.id.hours)
            // Both a real null and the text "null" count as missing and show "Not Provided".
            if (park.hours != null && park.hours != "null") {
                hours.text = formatHours(park.hours!!)
                // The check is case-sensitive, so "Posted" matches but "posted" does not.
                // createTextLink is given the hours view, a document URL and the link text.
                if (park.hours.contains("Post")) {
                    AppHelper.createTextLink(
                            hours,
                            "https://parks.example/documents/park-closing-times.pdf",
                            "Posted Closing Time"
                    )
                }
            } else {
                hours.text = "Not Provided"
            }

            initDetailButtons(view, park)
            populateEvents(view, park)
            populateAmenities(view, park)

            if (lastLocation != null) {
                // The location's longitude and latitude come first, then the park's, in that
                // order.
                val distance =
                        AppHelper.findDistance(lastLocation.longitude, lastLocation.latitude, park.longitude, park.latitude)
                distanceLayout.visibility = View.VISIBLE
                val distanceRemaining = view.findViewById<TextView>(R.id.distance)
                distanceRemaining.text = "~$distance miles away"
            }
            name.setBackgroundColor(ContextCompat.getColor(requireActivity().applicationContext,R.color.black_overlay))
            // The first feature is loaded as the image URL unless it is the text "null". Without a
            // usable image, the map is shown in its place.
            if (park.features.size > 0 && park.features[0] != "null") {
                val imageView = view.findViewById<ImageView>(R.id.parkImage)
                imageView.visibility = View.VISIBLE
                Picasso.get().load(park.features[0]).into(imageView,null)
            } else {
                view.findViewById<MapView>(R.id.mapView).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY)
        }

        // The view model comes from the activity, so it is the same instance that other fragments
        // in that activity get.
        val activity = this.activity ?: throw Exception("Invalid Activity")
        viewModel = ViewModelProviders.of(activity).get(ParkViewModel::class.java)

        // Needed for onCreateOptionsMenu below to be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Hides two items that the host has already put in the menu. Both ids must be present.
        menu.findItem(R.id.action_search).isVisible = false
        menu.findItem(R.id.settings_dest).isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_park_detail, container, false)
        mapView = view.findViewById<MapView>(R.id.mapView)
        // The MapView needs onCreate, with the restored bundle, before getMapAsync and the other
        // lifecycle calls.
        mapView.onCreate(mapViewBundle)
        mapView.getMapAsync(mapCallBack)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is released with the view, because mapView belongs to the view rather than to
        // the fragment.
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        // The cast requires that the host activity is MainActivity.
        val mainActivity: MainActivity = activity as MainActivity
        mainActivity.trackScreen(getString(R.string.ggl_park_detail_name))
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the view right away. The observers also deliver current values once started, so
        // populateFields can run several times on the same data and rebuilds everything each time.
        // They live as long as this view, so a view rebuilt on return adds none to the old ones.
        populateFields(view, viewModel.selectedPark.value, viewModel.lastLocation.value)
        // A new park rebuilds the whole screen using the latest known location.
        viewModel.selectedPark.observe(
                viewLifecycleOwner,
                Observer<ParkingLot> { park ->
                    //Populate fields here
                    populateFields(view, park, viewModel.lastLocation.value)
                })

        // A location change reruns the full populateFields, not just the distance row.
        viewModel.lastLocation.observe(
                viewLifecycleOwner,
                Observer<Location> { loc ->
                    //Update distance here
                    populateFields(view, viewModel.selectedPark.value, loc)
                })
    }
}
