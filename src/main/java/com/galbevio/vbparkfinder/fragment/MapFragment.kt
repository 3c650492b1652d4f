/*
 * Shows the parking lots from the shared ParkViewModel as clustered markers on a Google map, with
 * a host activity that must implement OnFragmentListener to keep the map type and last camera
 * state between visits. onAttach takes the host as listener, onCreate gets the view model and
 * observes location and events, and onCreateView builds the MapView and asks for the map, which
 * arrives later in onMapReady. Because gMap only exists from then on, the observers, onPause and
 * ButtonClickListener check isMapReady before touching it. onPause hands the camera to the host in
 * a Bundle, and onResume reads it back into cameraPosition, which onMapReady and each event apply.
 */
package com.galbevio.vbparkfinder.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import app.parking.model.ParkingLot
import app.park.viewmodel.ParkViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.galbevio.vbparkfinder.MainActivity
import com.galbevio.vbparkfinder.R
import com.galbevio.vbparkfinder.general.AppHelper
import com.galbevio.vbparkfinder.util.BaseMap

@Keep
class MapFragment : Fragment(), OnMapReadyCallback {

    /**
     * Camera to restore, filled by assembleFromBundle; when null, the map falls back to the center
     * of the fixed bounds.
     */
    var cameraPosition: CameraPosition? = null
    lateinit var gMap: GoogleMap
    var listener: OnFragmentListener? = null
    lateinit var viewModel: ParkViewModel
    lateinit var clusterMgr: ClusterManager<ParkingLot>
    /**
     * Set true in the same call that assigns gMap, so a true value means gMap can be read.
     */
    var isMapReady: Boolean = false
    lateinit var mapView: MapView
    val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
    /**
     * Read from savedInstanceState under MAPVIEW_BUNDLE_KEY and passed to mapView.onCreate; null
     * when there is no saved state.
     */
    var mapViewBundle: Bundle? = null

    /**
     * Must be built after gMap and clusterMgr are assigned, since the superclass constructor takes
     * both; context!! throws if the fragment is detached.
     */
    inner class SingleMarkerRenderer(private val singleBmp: Bitmap)
        : DefaultClusterRenderer<ParkingLot>(context!!, gMap, clusterMgr){

        private val color = ContextCompat.getColor(context!!, R.color.colorGreenDark)

        /**
         * A lot drawn as its own marker gets singleBmp as its icon; null options are left alone.
         */
        override fun onBeforeClusterItemRendered(item: ParkingLot?, markerOptions: MarkerOptions?) {
            if(markerOptions != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(singleBmp))
            }
        }

        /**
         * Every cluster, whatever its size i, gets the same dark green.
         */
        override fun getColor(i: Int): Int {
            return color
        }

    }

    /**
     * A null list leaves the current items in place; otherwise all items are cleared and each park
     * is added again.
     */
    private fun addMapIcons(list: List<ParkingLot>?) {
        list?.let {
            clusterMgr.clearItems()
            for (park in it) {
                clusterMgr.addItem(park)
            }
        }
    }

    /**
     * Reads the keys written in onPause. Without a saved state, cameraPosition keeps its old
     * value. The isSatellite key is not read here.
     */
    private fun assembleFromBundle() {

        listener?.mapState?.let {
            val lat = it.getDouble("lat")
            val lng = it.getDouble("lng")
            val latLng = LatLng(lat, lng)
            val bearing = it.getFloat("bearing")
            val tilt = it.getFloat("tilt")
            val zoom = it.getFloat("zoom")
            cameraPosition =
                CameraPosition(latLng, zoom, tilt, bearing)
        }
    }

    /**
     * True only after a non-null location has been posted.
     */
    private fun isLocationsEnabled(): Boolean {
        return this.viewModel.lastLocation.value != null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any host that is not an OnFragmentListener fails here, at attach time.
        if (context is OnFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY)
        }

        activity?.also {
            // Scoped to the activity, so the view model and its data outlive this fragment's view.
            viewModel = ViewModelProviders.of(it).get(ParkViewModel::class.java)?: throw Exception("Invalid Activity")
            viewModel.lastLocation.observe(this, object : Observer<Location?> {
                override fun onChanged(location: Location?) {
                    // The gps button is visible only while a location is known, and the
                    // my-location layer follows it once the map exists.
                    if (location == null) activity?.findViewById<View>(R.id.gps)?.visibility =
                        View.GONE
                    else activity?.findViewById<View>(R.id.gps)?.visibility = View.VISIBLE
                    if (isMapReady) gMap.isMyLocationEnabled = location != null
                }
            })
            // Each event reloads the filtered parks and moves the camera. Without a saved position
            // it centers on the bounds: lat (36.5455 + 36.9832) / 2 ≈ 36.764, lng (−76.2335 −
            // 75.9002) / 2 ≈ −76.067, at zoom 9.05.
            viewModel.getEvents().observe(this, object : Observer<Any?> {
                override fun onChanged(event: Any?) {
                    if (isMapReady) {
                        addMapIcons(viewModel.getFilteredParks())
                        cameraPosition?.also {
                            gMap.moveCamera(CameraUpdateFactory.newCameraPosition(it))
                        } ?: run {
                            val sw = LatLng(36.5455309223903, -76.2335257099184)
                            val ne = LatLng(36.9832210752583, -75.9002273561169)

                            val latLngBounds = LatLngBounds(sw, ne)
                            gMap.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    latLngBounds.center,
                                    9.05f
                                )
                            )
                        }
                    }
                }
            })
        }
            ?: run { throw Exception("Invalid Activity") }
    }

    /**
     * Nothing is inflated here; the search item must already be in the menu, or findItem returns
     * null and the next line throws.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val searchItem = menu.findItem(R.id.action_search)
        searchItem.isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_map, container, false)

        mapView = rootView.findViewById(R.id.map)
        // The MapView must get onCreate before getMapAsync; the map is delivered later to
        // onMapReady.
        mapView.onCreate(mapViewBundle)
        mapView.getMapAsync(this)

        // Codes for ButtonClickListener: 0 opens the amenity list, 1 toggles street or satellite,
        // 2 moves to the last location.
        rootView.findViewById<View>(R.id.filter).setOnClickListener(
            ButtonClickListener(
                0,
                this
            )
        )
        rootView.findViewById<View>(R.id.terrain).setOnClickListener(
            ButtonClickListener(
                1,
                this
            )
        )
        rootView.findViewById<View>(R.id.gps).setOnClickListener(
            ButtonClickListener(
                2,
                this
            )
        )

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The MapView is created with each view, so it is destroyed with the view, not with the
        // fragment.
        mapView.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, the listener's safe calls do nothing, so no map state is saved or read.
        listener = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    /**
     * Sets up the camera, marker clustering and map settings once the map is available.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        gMap = googleMap

        isMapReady = true

        val sw = LatLng(36.5455309223903, -76.2335257099184)
        val ne = LatLng(36.9832210752583, -75.9002273561169)

        val latLngBounds = LatLngBounds(sw, ne)
        // The same fallback as the events observer, but at zoom 9.00.
        cameraPosition?.also {
            gMap.moveCamera(CameraUpdateFactory.newCameraPosition(it))
        } ?: run {
            gMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLngBounds.center,
                    9.00f
                )
            )
        }

        // Created before the renderer, which reads clusterMgr in its constructor.
        clusterMgr = ClusterManager<ParkingLot>(this.activity, gMap)

        val drawable = AppHelper.getBitmap(activity, R.drawable.ic_single_park_marker)

        // Swap in the custom renderer: detach the old renderer's listeners and clear its markers first
        clusterMgr.renderer = SingleMarkerRenderer(drawable)

        // Tapping a park marker's info window selects that park and opens its detail screen.
        clusterMgr.setOnClusterItemInfoWindowClickListener { mapItem ->
            viewModel.selectedPark.value = mapItem
            NavHostFragment.findNavController(this).navigate(R.id.action_map_dest_to_parkDetail_dest, null)
        }

        // The map passes camera idle, marker taps and info-window taps to the cluster manager;
        // without the last one, the info-window listener above would never fire.
        gMap.setOnCameraIdleListener(clusterMgr as GoogleMap.OnCameraIdleListener)
        gMap.setOnMarkerClickListener(clusterMgr as GoogleMap.OnMarkerClickListener)
        gMap.setOnInfoWindowClickListener(clusterMgr as GoogleMap.OnInfoWindowClickListener)

        gMap.uiSettings.isZoomControlsEnabled = false

        // The map's own my-location button is hidden; the gps button of this screen does its job.
        gMap.uiSettings.isMyLocationButtonEnabled = false

        // Only enabled when a location already exists; later changes come through the lastLocation
        // observer.
        if(isLocationsEnabled()) gMap.isMyLocationEnabled = true
        // Street is the map's default, so only satellite needs to be set from the host's stored
        // type.
        if (listener?.mapType == BaseMap.SATELLITE) gMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
        addMapIcons(viewModel.getFilteredParks())

        // Null when there is no context; then the default style stays.
        val night =
            context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        if (night == Configuration.UI_MODE_NIGHT_YES) {
            gMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(activity, R.raw.dark_map_style)
            )
        }
    }

    override fun onPause() {
        super.onPause()

        var latLng: LatLng
        // Nothing is saved before the map is ready, so the host keeps any earlier state.
        if (isMapReady) {
            gMap.cameraPosition?.also {
                latLng = it.target
                val bundle = Bundle()
                bundle.putDouble("lat", latLng.latitude)
                bundle.putDouble("lng", latLng.longitude)
                bundle.putFloat("zoom", it.zoom)
                bundle.putFloat("bearing", it.bearing)
                bundle.putFloat("tilt", it.tilt)
                // Reads the current map type from the map
                val mapType = gMap.mapType
                val isSatellite = mapType == GoogleMap.MAP_TYPE_SATELLITE
                bundle.putBoolean("isSatellite", isSatellite)
                listener?.saveMapState(bundle)
            }
        }

        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        assembleFromBundle()
        mapView.onResume()

        // The cast throws if the host is not a MainActivity.
        val parent = activity
        if (isLocationsEnabled()) parent?.findViewById<View>(R.id.gps)?.visibility = View.VISIBLE
        else parent?.findViewById<View>(R.id.gps)?.visibility = View.GONE
        (activity as MainActivity).trackScreen(getString(R.string.ggl_map_name))
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    /**
     * The host keeps mapType, which ButtonClickListener also changes, and stores the bundle from
     * onPause to hand back as mapState.
     */
    interface OnFragmentListener {
        var mapType: BaseMap
        val mapState: Bundle?
        fun saveMapState(bundle: Bundle)
    }
}
