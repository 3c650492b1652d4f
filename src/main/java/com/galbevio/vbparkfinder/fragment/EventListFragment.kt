/*
 * Shows the events held in an activity-scoped ParkViewModel as a flat list, with date header rows,
 * in a RecyclerView. onCreate gets the shared view model, registers an observer on its events and
 * creates the adapter. onCreateView inflates the layout and attaches that adapter. onResume sets
 * list and empty-view visibility from whether events hold a value yet. The observer touches
 * rootView and listAdapter, which are assigned after it is registered; LiveData only delivers to a
 * started owner, which is after onCreateView has run.
 */
package com.galbevio.vbparkfinder.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.adapters.EventListAdapter
import app.park.viewmodel.ParkViewModel
import app.parking.model.Event
import com.galbevio.vbparkfinder.MainActivity
import com.galbevio.vbparkfinder.R
import com.galbevio.vbparkfinder.general.AppHelper

@Keep
class EventListFragment : Fragment() {

    private lateinit var rootView: View

    lateinit var viewModel: ParkViewModel

    private lateinit var listAdapter: EventListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        if (activity != null) {
            // Scoping to the activity rather than the fragment returns the same instance to every
            // fragment of that activity.
            viewModel = ViewModelProviders.of(activity).get(ParkViewModel::class.java)
            // Each emission hides the empty and progress views and replaces the adapter's contents
            // with the flattened entries.
            viewModel.events.observe(this,
                    Observer<List<Event>> { events ->
                        rootView.findViewById<View>(R.id.list).visibility = View.VISIBLE
                        rootView.findViewById<View>(R.id.empty_view).visibility = View.GONE

                        rootView.findViewById<View>(R.id.progress).visibility = View.GONE
                        listAdapter.submitList(buildDataSet(events))
                    }
            )

            // The handler keeps a reference to this fragment.
            val listener = EventClickHandler(this)
            listAdapter = EventListAdapter(listener)

            setHasOptionsMenu(true)
        } else {
            // A fragment not yet attached has no activity to scope the view model to.
            throw Exception("Invalid Activity")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val item = menu.findItem(R.id.action_search)
        // Hides the search action while this list is shown.
        item.isVisible = false
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_event_list, container, false)
        // Progress is hidden when the view is rebuilt from saved state.
        if (savedInstanceState != null) {
            rootView.findViewById<View>(R.id.progress).visibility = View.GONE
        }

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.list)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = listAdapter
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // A null value means no events have been delivered yet, so the empty view is shown and
        // progress keeps its inflated state.
        if (viewModel.events.value == null) {
            rootView.findViewById<View>(R.id.list).visibility = View.GONE
            rootView.findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
        } else {
            rootView.findViewById<View>(R.id.list).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.empty_view).visibility = View.GONE
            rootView.findViewById<View>(R.id.progress).visibility = View.GONE
        }

        (activity as MainActivity).trackScreen(getString(R.string.ggl_event_listing_name))
    }



    // Inserts a header entry (item = null) whenever the formatted date changes, followed by one entry per event.
    private fun buildDataSet(events: List<Event>?): List<ListEntry> {
        return ArrayList<ListEntry>().apply {
            var monthDate: String? = null
            // Headers only appear when the date text changes, so order matters: events dated A, A,
            // B give header A, event, event, header B, event.
            events?.forEach { event ->
                var text = AppHelper.formatDate(event, false)
                if (text != monthDate) {
                    this += ListEntry(null, text)
                    monthDate = text
                }
                text = event.title
                this += ListEntry(event, text)
            }
        }
    }


    /**
     * A null item marks a date header row, whose label is the date text.
     */
    class ListEntry(@JvmField val item: Event?, @JvmField val label: String)

    interface OnItemClickListener

    /** Row clicks select the event in this fragment's view model and open its details. */
    class EventClickHandler(@JvmField val fragment: EventListFragment) : OnItemClickListener
}
