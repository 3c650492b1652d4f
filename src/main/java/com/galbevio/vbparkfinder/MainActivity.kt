/*
 * Hosts the app's navigation shell and feeds the device location into a shared ParkViewModel. At
 * creation it picks a layout by accessibility state, restores map and sort state, wires the bottom
 * bar and toolbar to one NavController, and on a fresh start jumps to the user's default screen.
 * Location updates follow the lifecycle: onResume checks the permission and asks for it if needed,
 * and requestLocationUpdates checks device settings before subscribing. onPause then unsubscribes.
 * The viewModel must be created before the view intent, the options menu or any location callback
 * reads it.
 */
package com.galbevio.vbparkfinder

import android.Manifest
import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.galbevio.vbparkfinder.fragment.MapFragment
import com.galbevio.vbparkfinder.general.AppHelper
import com.galbevio.vbparkfinder.util.BaseMap
import com.galbevio.vbparkfinder.util.Default
import com.galbevio.vbparkfinder.util.Sort
import app.main.listeners.FalseSupplier
import app.main.listeners.FunctionCallback
import app.main.listeners.LocationPermissionListener
import app.main.listeners.NavItemListener
import app.main.listeners.NavVisibilityListener
import app.main.listeners.SearchExpandListener
import app.main.listeners.SearchQueryListener
import app.park.viewmodel.ParkViewModel

class MainActivity : AppCompatActivity(), MapFragment.OnFragmentListener {
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Set at the end of onCreate and read by the menu, the location callback and handleViewIntent,
     * so none of these may run before onCreate finishes.
     */
    lateinit var viewModel: ParkViewModel
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to tell this
     * request apart from others.
     */
    @JvmField val permissionRequestCode = 998

    fun isSearchExpanded() = searchExpanded
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override var mapState: Bundle? = null
    /**
     * A map type chosen during the session wins over the saved preference. Otherwise a default of
     * "Satellite" in any letter case gives SATELLITE, and any other value, such as "hybrid", gives
     * STREET.
     */
    override var mapType: BaseMap
        get() {
            baseMap?.let { return it }
            val defaultBasemap: String = AppHelper.getDefault(this, Default.BASEMAP)
            return if (defaultBasemap.equals("satellite", ignoreCase = true)) BaseMap.SATELLITE else BaseMap.STREET
        }
        set(mapType) {
            baseMap = mapType
        }
    override fun saveMapState(mapState: Bundle) {
        this.mapState = mapState
    }


    @JvmField var searchExpanded = false

    private var baseMap: BaseMap? = null
    private var defaultSort: Sort? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val am = applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // When touch exploration is on, as with a screen reader, a separate accessible layout is
        // used.
        if (am.isTouchExplorationEnabled) setContentView(R.layout.activity_main_ada) else setContentView(R.layout.activity_main)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // These keys and enum names match what onSaveInstanceState writes, and valueOf turns each
        // stored name back into its enum constant.
        if (savedInstanceState != null) {
            mapState = savedInstanceState.getBundle("mapBundle")
            savedInstanceState.getString("defaultBasemap")?.let {
                baseMap = BaseMap.valueOf(it)
            }
            savedInstanceState.getString("defaultSort")?.let {
                defaultSort = Sort.valueOf(it)
            }
        }
        // True only when there is no saved state, so the default-screen jump below runs on a cold
        // start but not after rotation, which would otherwise throw the user off the screen they
        // were on.
        val initialInstall = savedInstanceState == null

        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        val navController = findNavController(R.id.container)
        navView.setupWithNavController(navController)

        navView.setOnNavigationItemReselectedListener(NavItemListener.instance)

        // The bottom navigation is hidden on the settings and detail screens.
        navController.addOnDestinationChangedListener(NavVisibilityListener(navView))

        setSupportActionBar(findViewById(R.id.toolbar))
        supportFragmentManager.findFragmentById(R.id.container)?.run {
           (this as NavHostFragment).navController.run {
                // These three destinations count as top level, so the toolbar shows no up arrow on
                // them.
                val appBarConfiguration = AppBarConfiguration.Builder(setOf(R.id.parkList_dest, R.id.map_dest, R.id.eventList_dest))
                        .setFallbackOnNavigateUpListener(FunctionCallback(FalseSupplier.instance)).build()
                this@MainActivity.appBarConfiguration = appBarConfiguration
                this@MainActivity.setupActionBarWithNavController(this, this@MainActivity.appBarConfiguration)

                // A default of "Events" or "Map" navigates away from the start destination. Any
                // other value stays on the park list.
                if (initialInstall)
                    when (AppHelper.getDefault(this@MainActivity, Default.SCREEN)) {
                        "Events" -> this@MainActivity.findNavController(R.id.container).navigate(R.id.eventList_dest)

                        "Map" -> this@MainActivity.findNavController(R.id.container).navigate(R.id.map_dest)
                    }
            }
        }

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    // Only the newest fix is kept. With three locations the one at index 2 is
                    // published, and a null result or empty list publishes null.
                    viewModel.lastLocation.value = locationResult?.locations?.takeIf { it.isNotEmpty() }?.let { it.get(it.size - 1) }
                }
            }

            viewModel = run { ViewModelProviders.of(this).get(ParkViewModel::class.java) }

            // Runs after viewModel is set because it writes selectedPark.
            handleViewIntent()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.toolbar_menu, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchItem = menu?.findItem(R.id.action_search)
        val searchView = searchItem?.actionView as SearchView

        searchItem?.setOnActionExpandListener(SearchExpandListener(this))

        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setOnQueryTextListener(SearchQueryListener(this))
        // Restores a query kept in the view model after the menu is rebuilt. Passing false fills
        // the box without submitting it again.
        if (viewModel.searchText.value != null) {
            searchView.setQuery(viewModel.searchText.value, false)
        }
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so handleViewIntent reads the new one and not the one that
        // started the activity.
        setIntent(intent)
        handleViewIntent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Settings is opened explicitly. Other items navigate when their id matches a destination
        // in the graph, or fall back to the default handling.
        if (id == R.id.settings_dest) {
            findNavController(R.id.container).navigate(R.id.settings_dest)
            return true
        }

        return findNavController(R.id.container).run {
            item.onNavDestinationSelected(this) || super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Updates stop while the activity is in the background. onResume subscribes again.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // An empty result array, as when the request is cancelled, or a denial starts nothing.
            permissionRequestCode ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    requestLocationUpdates()
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        // The permission is checked on every resume, so a grant made in system settings takes
        // effect on return. If the user has denied it before, a snackbar explains why and offers
        // RETRY. Otherwise the system dialog is shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION))
                Snackbar.make(findViewById<View>(R.id.container), "Location data is requested to show relative distance info.", Snackbar.LENGTH_LONG)
                        .setAction("RETRY", LocationPermissionListener(this))
                        .show()
            else
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), permissionRequestCode)

        } else {
            // Permission has already been granted
            requestLocationUpdates()
        }
    }

    fun requestLocationUpdates() {
        // The interval is in milliseconds and the displacement in meters, so an update is wanted
        // about every 10 seconds and only after a move of at least 15 meters.
        val mLocationRequest = LocationRequest().apply {
            interval = 10000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            smallestDisplacement = 15f
        }
        LocationServices.getSettingsClient(this).run {
            checkLocationSettings(LocationSettingsRequest.Builder().run {
                addLocationRequest(mLocationRequest)
                build()
            }).addOnCompleteListener {
                try {
                    // Throws ApiException when the location settings do not satisfy the request,
                    // so updates are only requested once the check passes.
                    it.getResult(ApiException::class.java)

                    fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null)
                } catch (exception: ApiException) {
                    when (exception.statusCode) {
                        // When settings need the user's change or cannot be changed, the last
                        // location is cleared so distances are not shown from a stale fix. Other
                        // status codes leave it as it was.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> viewModel.lastLocation.value = null
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> viewModel.lastLocation.value = null
                    }

                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only values that are set are written, and onCreate reads each key only if it is present.
        mapState?.let {
            outState.putBundle("mapBundle", it)
        }

        if (baseMap != null) {
            outState.putString("defaultBasemap", baseMap!!.name)
        }
        if (defaultSort != null) {
            outState.putString("defaultSort", defaultSort!!.name)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean =
        findNavController(R.id.container).navigateUp(appBarConfiguration) || super.onSupportNavigateUp()

    private fun handleViewIntent() {
        val intent = intent
        if (Intent.ACTION_VIEW == intent.action) {
            // -1 marks a missing id, so only ids of 0 or more are handled. For id 12, the first
            // loaded park whose lotId is 12 becomes the selected park.
            val parkId = getIntent().getIntExtra("vb_search_arg", -1);

            if (parkId > -1) {
                val matchedParks = viewModel.parks.value?.filter {
                    it.lotId == parkId
                }

                // If parks have not loaded yet, or none has this id, the selected park is set to
                // null.
                viewModel.selectedPark.value = matchedParks?.firstOrNull()

                // The detail screen opens even when no park matched.
                findNavController(R.id.container).navigate(R.id.parkDetail_dest)
            }
        }

    }

    fun trackScreen(screen: String) {
        // Reports the given screen name to Firebase Analytics for this activity, with no class
        // name override.
        firebaseAnalytics.setCurrentScreen(this, screen, null /* class override */)
    }
}
