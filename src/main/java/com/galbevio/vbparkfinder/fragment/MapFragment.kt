package com.galbevio.vbparkfinder.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import app.parking.model.ParkingLot
import app.park.viewmodel.ParkViewModel
import b.h.e.a_2
import b.p.s
import c.c.a.k.j.a.g_2
import c.e.a.a.i.h.o
import c.e.a.a.i.h.t
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.galbevio.vbparkfinder.MainActivity
import com.galbevio.vbparkfinder.R
import com.galbevio.vbparkfinder.general.AppHelper
import com.galbevio.vbparkfinder.util.BaseMap

/**
 * Map screen holding a MapView whose camera and map type are saved through the host's
 * OnFragmentListener. The host context must implement that interface, or onAttach throws.
 */
@Keep
class MapFragment : Fragment(), c.e.a.a.i.d_2 {

    var cameraPosition: CameraPosition? = null
    lateinit var gMap: c.e.a.a.i.b_2
    var listener: OnFragmentListener? = null
    lateinit var viewModel: ParkViewModel
    lateinit var clusterMgr: c.e.d.a.f.c_2<ParkingLot>
    var isMapReady: Boolean = false
    lateinit var mapView: MapView
    val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
    var mapViewBundle: Bundle? = null

    /**
     * Builds on gMap, clusterMgr and context!! when constructed, so it can only be created after
     * onMapReady has set both lateinit fields and while the fragment is attached. Every item uses
     * the same bitmap.
     */
    inner class SingleMarkerRenderer(private val singleBmp: Bitmap)
        : c.e.d.a.f.e.b_2<ParkingLot>(context!!, gMap, clusterMgr){

        private val color = a_2.a(context!!, R.color.colorGreenDark)

        override fun a(item: ParkingLot?, markerOptions: c.e.a.a.i.i.d_2?) {
            if(markerOptions != null) {
                markerOptions.h = g_2.a(singleBmp)
            }
        }

        /**
         * Returns the same colour whatever value is passed in.
         */
        override fun a(i: Int): Int {
            return color
        }

    }

    /**
     * A null list leaves the current markers untouched. An empty list clears them all. The write
     * lock is held around each single call, not across the whole clear-and-refill.
     */
    private fun addMapIcons(list: List<ParkingLot>?) {
        list?.let {
            clusterMgr.e.writeLock().lock()
            try {
                clusterMgr.d.a()
            } finally {
                clusterMgr.e.writeLock().unlock()
            }
            for (park in it) {
                clusterMgr.e.writeLock().lock()
                try {
                    clusterMgr.d.a(park)
                } finally {
                    clusterMgr.e.writeLock().unlock()
                }
            }
        }
    }

    /**
     * Keys must match the ones written in onPause. A null state keeps the previous cameraPosition,
     * and a missing key reads as 0 through the Bundle getters.
     */
    private fun assembleFromBundle() {

        listener?.getMapState()?.let {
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

    private fun isLocationsEnabled(): Boolean {
        return this.viewModel.getLastLocation2().a() != null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // The saved map view bundle is read here because onCreateView hands it to the MapView.
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY)
        }

        activity?.also {
            viewModel = a.a.a.a.a_2.a(it).a(ParkViewModel::class.java)?: throw Exception("Invalid Activity")
            // gMap is touched only once isMapReady is true, since before that the lateinit field
            // is unset.
            viewModel.getLastLocation2().a(this, object : s {
                override fun a(location: Any?) {
                    location as Location?

                    if (location == null) activity?.findViewById<View>(R.id.gps)?.visibility =
                        View.GONE
                    else activity?.findViewById<View>(R.id.gps)?.visibility = View.VISIBLE
                    if (isMapReady) gMap.a(location != null)
                }
            })
            viewModel.getEvents().a(this, object : s {
                override fun a(event: Any?) {
                    // The event payload is unused; each event reloads the filtered parks and
                    // re-applies the camera.
                    event as List<*>?

                    if (isMapReady) {
                        addMapIcons(viewModel.getFilteredParks())
                        cameraPosition?.also {
                            gMap.b(g_2.a(it))
                        } ?: run {
                            // Fallback area when no camera was saved, about 0.44° of latitude by
                            // 0.33° of longitude. This path uses zoom 9.05, while onMapReady uses
                            // 9.00.
                            val sw = LatLng(36.5455309223903, -76.2335257099184)
                            val ne = LatLng(36.9832210752583, -75.9002273561169)

                            val latLngBounds = LatLngBounds(sw, ne)
                            gMap.b(
                                g_2.a(
                                    latLngBounds.d(),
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
     * Hides the search action on this screen without inflating any menu.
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
        mapView.a(mapViewBundle)
        mapView.a(this)

        // The codes 0, 1 and 2 must match the branches in ButtonClickListener, which throws on any
        // other code.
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

    override fun onDestroy() {
        super.onDestroy()
        mapView.a()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.b()
    }

    /**
     * Sets up the camera, marker clustering and map settings once the map is available.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: c.e.a.a.i.b_2) {
        // gMap is assigned before isMapReady is set, so observers and click handlers that check
        // the flag never read an uninitialized field.
        gMap = googleMap

        isMapReady = true

        val sw = LatLng(36.5455309223903, -76.2335257099184)
        val ne = LatLng(36.9832210752583, -75.9002273561169)

        val latLngBounds = LatLngBounds(sw, ne)
        cameraPosition?.also {
            gMap.b(g_2.a(it))
        } ?: run {
            gMap.b(
                g_2.a(
                    latLngBounds.d(),
                    9.00f
                )
            )
        }

        // Must be created before SingleMarkerRenderer, whose constructor reads clusterMgr.
        clusterMgr = c.e.d.a.f.c_2<ParkingLot>(this.activity, gMap)

        val drawable = AppHelper.getBitmap(activity, R.drawable.ic_single_park_marker)

        // Swap in the custom renderer: detach the old renderer's listeners and clear its markers first
        val singleMarkerRenderer = SingleMarkerRenderer(drawable)
        // This cast assumes the manager's current renderer is of the base renderer type.
        val oldRenderer = clusterMgr.f as c.e.d.a.f.e.b_2<ParkingLot>
        oldRenderer.a(null as c.e.d.a.f.c_2.c_3<ParkingLot>?)
        oldRenderer.a(null as c.e.d.a.f.c_2.e_2<ParkingLot>?)
        clusterMgr.c.a()
        clusterMgr.b.a()
        val rendererManager = oldRenderer.c_4
        val markers = rendererManager.b
        markers.c = null
        markers.b = null
        val clusters = rendererManager.c
        clusters.c = null
        clusters.b = null
        clusterMgr.f = singleMarkerRenderer
        singleMarkerRenderer.a()
        singleMarkerRenderer.a(null as c.e.d.a.f.c_2.c_3<ParkingLot>?)
        singleMarkerRenderer.a(null as c.e.d.a.f.c_2.d_2<ParkingLot>?)
        singleMarkerRenderer.a(null as c.e.d.a.f.c_2.e_2<ParkingLot>?)
        singleMarkerRenderer.a(clusterMgr.k)
        clusterMgr.a()

        // The renderer was handed the previous value of k above, so the new handler is passed to
        // it again right after being assigned.
        clusterMgr.k =
            c.e.d.a.f.c_2.f_2<ParkingLot> { mapItem ->
                viewModel.getSelectedPark2().b(mapItem)
                a.a.a.a.a_2.a(this).a(R.id.action_map_dest_to_parkDetail_dest, null)
            }
        (clusterMgr.f as c.e.d.a.f.e.b_2<ParkingLot>).a(clusterMgr.k)

        // Each cast requires clusterMgr to implement that map listener type.
        gMap.a(clusterMgr as c.e.a.a.i.b_2.b_3)
        gMap.a(clusterMgr as c.e.a.a.i.b_2.d_2)
        gMap.a(clusterMgr as c.e.a.a.i.b_2.c_2)

        val mUiSettings = gMap.c()
        mUiSettings.b(false)

        // Sends a disabled boolean setting directly to the UI settings delegate (transaction 3)
        val uiSettings = gMap.c()
        try {
            val delegate: c.e.a.a.g.f.a_2 = uiSettings.a as o
            val parcel = delegate.a()
            c.e.a.a.g.f.c_2.a(parcel, false)
            delegate.b(3, parcel)
        } catch (e: RemoteException) {
            throw c.e.a.a.i.i.e_2(e)
        }

        // Enabled only when a location is already known. The location observer switches it
        // afterwards.
        if(isLocationsEnabled()) gMap.a(true)
        // 2 is the satellite type value, the same one ButtonClickListener sets.
        if (listener?.getMapType() == BaseMap.SATELLITE) gMap.a(2)
        addMapIcons(viewModel.getFilteredParks())

        // With no context this is null and no dark style is applied.
        val night =
            context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        if (night == Configuration.UI_MODE_NIGHT_YES) {
            gMap.a(
                c.e.a.a.i.i.b_2.a(activity, R.raw.dark_map_style)
            )
        }
    }

    override fun onPause() {
        super.onPause()

        var latLng: LatLng
        // Nothing is saved until the map is ready, so the listener keeps whatever state it held
        // before.
        if (isMapReady) {
            gMap.a()?.also {
                latLng = it.e
                val bundle = Bundle()
                bundle.putDouble("lat", latLng.e)
                bundle.putDouble("lng", latLng.f)
                bundle.putFloat("zoom", it.f)
                bundle.putFloat("bearing", it.h)
                bundle.putFloat("tilt", it.g)
                // Reads the current map type from the map delegate (transaction 15)
                val mapType = try {
                    val delegate: c.e.a.a.g.f.a_2 = gMap.a as t
                    val parcel = delegate.a(15, delegate.a())
                    val type = parcel.readInt()
                    // The reply parcel is recycled only after the int has been read.
                    parcel.recycle()
                    type
                } catch (e: RemoteException) {
                    throw c.e.a.a.i.i.e_2(e)
                }
                // Compared with 2, the satellite value used elsewhere in this file pair.
                val isSatellite = mapType == 2
                bundle.putBoolean("isSatellite", isSatellite)
                listener?.saveMapState(bundle)
            }
        }

        mapView.c()
    }

    override fun onResume() {
        super.onResume()
        // Restored before the map view resumes, so later event or map-ready callbacks use the
        // saved camera.
        assembleFromBundle()
        mapView.d()

        val parent = activity
        if (isLocationsEnabled()) parent?.findViewById<View>(R.id.gps)?.visibility = View.VISIBLE
        else parent?.findViewById<View>(R.id.gps)?.visibility = View.GONE
        (activity as MainActivity).trackScreen(getString(R.string.ggl_map_name))
    }

    override fun onStart() {
        super.onStart()
        mapView.e()
    }

    override fun onStop() {
        super.onStop()
        mapView.f()
    }

    interface OnFragmentListener {
        fun setMapType(map: BaseMap)
        fun getMapState(): Bundle?
        fun getMapType(): BaseMap?
        fun saveMapState(bundle: Bundle)
    }
}
