/*
 * Shows amenities from the activity-scoped ParkViewModel as a list or grid, with clear and apply
 * buttons. onCreate must run before onCreateView, because it fetches the view model and builds the
 * adapter. The view then attaches that adapter and fills it, and LiveData updates keep feeding the
 * same adapter.
 */
package com.galbevio.vbparkfinder.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.main.adapters.AmenityListAdapter
import app.park.viewmodel.ParkViewModel

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galbevio.vbparkfinder.MainActivity
import com.galbevio.vbparkfinder.R

@Keep
class AmenityListFragment : Fragment() {

    /**
     * A value of 1 or less gives a vertical list and anything larger gives a grid. It stays 1 when
     * no arguments bundle was set.
     */
    private var columnCount = 1
    lateinit var listAdapter: AmenityListAdapter
    lateinit var viewModel: ParkViewModel

    interface AdapterListener {
        val fragment: AmenityListFragment
    }

    companion object {

        /**
         * The column count goes into the arguments bundle so that onCreate can read it back, even
         * after the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(columnCount: Int): AmenityListFragment =
            AmenityListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }

        const val ARG_COLUMN_COUNT = "column-count"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, and onCreateView treats 0 like 1.
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
        activity?.let {
            // The view model is scoped to the activity, so every fragment of that activity shares
            // it and its amenity selection.
            val model = ViewModelProviders.of(it)
                .get(ParkViewModel::class.java) ?: throw Exception("Invalid Activity")
            viewModel = model

            // The observer uses listAdapter before it is assigned below. This works because
            // LiveData only delivers once the fragment is started, which is after onCreate
            // finishes.
            viewModel.getAmenities().observe(this, Observer { amenities ->
                listAdapter.submitList(amenities)
            })

            val adapterListener = object : AdapterListener {
                override val fragment = this@AmenityListFragment
            }

            // The adapter is built once per fragment instance, so it outlives view recreation. It
            // takes the current selection, so selectedAmenities must already hold a value or the
            // !! throws.
            listAdapter = AmenityListAdapter(adapterListener, viewModel.selectedAmenities.value!!)

        } ?: throw Exception("Invalid Activity")

        setHasOptionsMenu(true)
    }
    //
    // Hide search & settings for List
    //
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        var item = menu.findItem(R.id.settings_dest)
        item.setVisible(false)
        item = menu.findItem(R.id.action_search)
        item.setVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_amenity_list, container, false).also  {
            val listView: RecyclerView = it.findViewById(R.id.list)

            with(listView) {
                // For example, columnCount 3 gives a three-column GridLayoutManager, and 0 or 1
                // gives a LinearLayoutManager.
                layoutManager = when {
                    columnCount <= 1 -> LinearLayoutManager(context)
                    else -> GridLayoutManager(context, columnCount)
                }

                adapter = listAdapter
            }
            // The list is filled at once from the current value instead of waiting for the
            // observer's next delivery.
            listAdapter.submitList(viewModel.getAmenities().value)
            initButtons(it)
        }

    private fun initButtons(view: View) {

        val clearButton: FloatingActionButton = view.findViewById(R.id.clear)
        val applyButton: FloatingActionButton  = view.findViewById(R.id.apply)

        // Each icon is wrapped before the white tint is applied through DrawableCompat. A null
        // drawable leaves the button's image unchanged.
        val clearDrawable: Drawable?  = AppCompatResources.getDrawable(activity?.applicationContext!!, R.drawable.ic_clear)
        if (clearDrawable != null) {
            val wrapped = DrawableCompat.wrap(clearDrawable)
            DrawableCompat.setTint(wrapped, Color.WHITE)
            clearButton.setImageDrawable(wrapped)
        }

        val checkDrawable: Drawable?  = AppCompatResources.getDrawable(activity?.applicationContext!!, R.drawable.ic_check)
        if (checkDrawable != null) {
            val wrapped = DrawableCompat.wrap(checkDrawable)
            DrawableCompat.setTint(wrapped, Color.WHITE)
            applyButton.setImageDrawable(wrapped)
        }

        clearButton.setOnClickListener(AmenityClickListener(0, this))
        applyButton.setOnClickListener(AmenityClickListener(1, this))
    }

    /**
     * The screen is reported on every resume. The host must be MainActivity or the cast throws.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).trackScreen(getString(R.string.ggl_amenity_name))
    }

    // Handles the clear (0) and apply (1) buttons
    class AmenityClickListener(val which: Int, val fragment: AmenityListFragment) : View.OnClickListener {

        /**
         * Clear empties the view model's selection, gives the adapter the resulting selection and
         * redraws every row, because changing the filter submits no new list. Apply navigates up,
         * and any other which value throws.
         */
        override fun onClick(view: View) {
            when (which) {
                0 -> {
                    fragment.viewModel.clearSelectedAmenities()
                    fragment.listAdapter.filter = fragment.viewModel.selectedAmenities.value!!
                    fragment.listAdapter.notifyDataSetChanged()
                }
                1 -> fragment.findNavController().navigateUp()
                else -> throw NullPointerException()
            }
        }
    }
}
