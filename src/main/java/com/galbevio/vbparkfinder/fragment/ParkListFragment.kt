/*
 * Shows parking lots in a RecyclerView, ordered by name or by distance from the last known
 * location. onCreate restores any saved sort choice, gets the activity-scoped ParkViewModel,
 * registers LiveData observers and builds the adapter. onViewCreated keeps the root view and wires
 * the list, the sort button and the filter button. Every observer and the sort button end in
 * updateAdapter, which switches between the empty view and the list, picks the ordering and
 * submits the result. A sort choice held in sortBy overrides the stored default.
 */
package com.galbevio.vbparkfinder.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.adapters.ParkListAdapter
import app.park.viewmodel.ParkViewModel
import app.parking.model.ParkingLot
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galbevio.vbparkfinder.MainActivity
import com.galbevio.vbparkfinder.R
import com.galbevio.vbparkfinder.general.AppHelper
import com.galbevio.vbparkfinder.util.Default
import com.galbevio.vbparkfinder.util.Sort
import java.util.Comparator

@Keep
class ParkListFragment : Fragment() {
    interface ParkItemListener
    /** Row clicks select the park in this fragment's view model and open its details. */
    class ParkClickHandler(@JvmField val fragment: ParkListFragment) : ParkItemListener
    /**
     * Stateless singleton that navigates, with no arguments, to the amenity list through the
     * clicked view's nav controller.
     */
    object FilterClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val ctrl = Navigation.findNavController(v)
            ctrl.navigate(R.id.action_parkList_dest_to_amenityList_dest, null, null)
        }
    }
    lateinit var viewModel: ParkViewModel
    private lateinit var listAdapter: ParkListAdapter
    /**
     * Becomes true on the first parks emission; until then the location, amenity and search
     * observers leave the list alone.
     */
    var isDataReady = false
    private lateinit var rootView: View

    /**
     * Null means the stored default applies; set by the sort button and restored from saved state.
     */
    var sortBy: Sort? = null

    /**
     * A stored value equal to "name", ignoring case, gives NAME and any other value gives
     * DISTANCE; this throws if the fragment is not attached.
     */
    private fun getUserStoredSortBy(): Sort {
        val ctx = this.activity!!
        val type = AppHelper.getDefault(ctx, Default.SORT)
        return when {
            type.equals("name", true) -> Sort.NAME
            else -> Sort.DISTANCE
        }
    }


    private fun initObservers() {
        // Scoping to the activity returns the same ParkViewModel instance to every caller scoped
        // to that activity; these observers use the fragment lifecycle, so they only fire once it
        // is started, after onViewCreated has set rootView.
        viewModel = this.activity?.let { act ->
            ViewModelProviders.of(act).get(ParkViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        this.viewModel.parks.observe(this, androidx.lifecycle.Observer { parks ->
            isDataReady = true
            // The emitted list is ignored in favour of the view model's filteredParks.
            updateAdapter(filteredParks = this.viewModel.filteredParks)
        })

        this.viewModel.lastLocation.observe(this, androidx.lifecycle.Observer { loc ->
            listAdapter.userLocation = loc
            // The adapter always receives the new location, but the list is only re-sorted and
            // fully redrawn once park data exists, so shown distances refresh even if the order
            // stays the same.
            if (isDataReady) {
                updateAdapter(filteredParks = this.viewModel.filteredParks)
                listAdapter.notifyDataSetChanged()
            }

            if (loc != null)
                rootView.findViewById<View>(R.id.sort).visibility = View.VISIBLE
            else
                rootView.findViewById<View>(R.id.sort).visibility = View.GONE
        })

        this.viewModel.selectedAmenities.observe(this, androidx.lifecycle.Observer { amenities ->
            if (isDataReady) {
                updateAdapter(filteredParks = this.viewModel.filteredParks)
            }
        })

        this.viewModel.searchText.observe(this, androidx.lifecycle.Observer { search ->
            val mainAct = this.activity as MainActivity
            if (isDataReady) {

                // Search filters the full parks list rather than filteredParks, matching lotName
                // case-insensitively, so "main" keeps "Main St Lot"; a null query keeps every lot.
                if (mainAct.isSearchExpanded()) {
                    // If search view is expanded
                    val list = this.viewModel.parks.value!!.filter { search?.let { query -> it.lotName.contains(query, true) } ?: true}
                    updateAdapter(list)
                }
            }
        })
    }

    /**
     * An empty non-null list shows the empty view. A null or non-empty list shows the list but
     * hides the progress bar only when non-null. The order comes from sortBy, else the stored
     * default. NAME uses ParkingLot's natural order, and DISTANCE without a location falls back to
     * that order too.
     */
    private fun updateAdapter(filteredParks: List<ParkingLot>?) {
        if (filteredParks != null && filteredParks.size == 0) {
            listAdapter.submitList(filteredParks)
            rootView.findViewById<TextView>(R.id.empty_view).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.list).visibility = View.GONE
        }
        else {
            val emptyView = this.rootView.findViewById<TextView>(R.id.empty_view)
            emptyView.visibility = View.GONE
            rootView.findViewById<View>(R.id.list).visibility = View.VISIBLE
            var sort = getUserStoredSortBy()
            if (this.sortBy != null) {
                sort = this.sortBy as Sort
            }
            if (filteredParks != null) {
                rootView.findViewById<View>(R.id.progress).visibility = View.GONE
            }
            when {
                sort == Sort.NAME -> listAdapter.submitList(filteredParks?.sorted())
                this.viewModel.lastLocation.value != null -> {
                    // Distances are recomputed on every comparison from the current location, so a
                    // lot at distance 0.5 sorts before one at 2.
                    val comp = Comparator<ParkingLot>{ o1, o2 ->
                        val location = this.viewModel.lastLocation.value!!
                        val dis1 = AppHelper.findDistance(location.longitude,location.latitude,o1.longitude,o1.latitude)
                        val dis2 = AppHelper.findDistance(location.longitude,location.latitude,o2.longitude,o2.latitude)
                        dis1.compareTo(dis2)
                    }
                    listAdapter.submitList(filteredParks?.toTypedArray()?.sortedWith(comp))
                }
                else -> listAdapter.submitList(filteredParks?.sorted())
            }
        }
    }

    private fun updateSortBtn(sort: Sort) {
        val btn = rootView.findViewById<FloatingActionButton>(R.id.sort)
        val ic: Int = when(sort) {
            Sort.DISTANCE -> R.drawable.ic_sort_distance
            Sort.NAME -> R.drawable.ic_sort_alpha
        }
        // Context.getDrawable needs API 21; older versions go through Resources, and either path
        // throws if no activity is attached.
        btn.setImageDrawable((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity()?.getDrawable(ic)
        else
            getActivity()?.getResources()?.getDrawable(ic))!!)
        btn.setContentDescription( when(sort) {
            Sort.DISTANCE -> "sort by distance"
            else -> "sort alphabetically"
        })
        // Hide sort icon if no location
        if (this.viewModel.lastLocation.value != null) {
            rootView.findViewById<View>(R.id.sort).visibility = View.VISIBLE
        }
        else {
            rootView.findViewById<View>(R.id.sort).visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the enum by its name; nothing is restored when no explicit choice was saved.
        savedInstanceState?.getString("sortBy")?.let { bySort ->
            this.sortBy = Sort.valueOf(bySort)
        }

        // viewModel is assigned here and must exist before the adapter below reads lastLocation.
        initObservers()
        listAdapter = ParkListAdapter(ParkClickHandler(this), this.viewModel.lastLocation.value)


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_park_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Shows the effective sort mode, and hides the progress bar if data already arrived before
        // this resume.
        updateSortBtn(sort = this.sortBy ?: getUserStoredSortBy())
        if (isDataReady) {
            rootView.findViewById<View>(R.id.progress).visibility = View.GONE
        }
        val act = this.activity as MainActivity
        act.trackScreen(getString(R.string.ggl_park_listing_name))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes null when there was no explicit choice, so the stored default still governs after
        // recreation.
        outState.putString("sortBy", this.sortBy?.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView = view
        val list = view.findViewById<RecyclerView>(R.id.list)
        list.apply {
            layoutManager = LinearLayoutManager(this.context)
            setHasFixedSize(true)
            adapter = listAdapter
        }
        view.findViewById<FloatingActionButton>(R.id.sort).setOnClickListener { fab ->
            val next = when(this.sortBy ?: getUserStoredSortBy()) {
                Sort.DISTANCE -> Sort.NAME
                Sort.NAME -> Sort.DISTANCE
            }
            this.sortBy = next
            updateAdapter(filteredParks = this.viewModel.filteredParks)
            updateSortBtn(next)
        }

        // Filter
        view.findViewById<View>(R.id.filter).apply {
            setOnClickListener(FilterClickListener)
        }
    }
}
