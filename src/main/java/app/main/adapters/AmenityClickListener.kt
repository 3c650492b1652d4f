package app.main.adapters

import android.view.View

import app.parking.model.Area
import com.galbevio.vbparkfinder.fragment.AmenityListFragment

class AmenityClickListener(private val adapter: AmenityListAdapter, entry: Area, private val holder: AmenityListAdapter.AmenityViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        (adapter.listener as AmenityListFragment.AdapterListener).fragment.run {
            // Position is read at click time, not bind time, so the amenity matches the row even
            // after the list shifts. A row that is being removed has no position and changes
            // nothing.
            val amenity = adapter.currentList.getOrNull(holder.adapterPosition) ?: return
            val selectedAmenities = viewModel.selectedAmenities.value as ArrayList<Area>
            if (selectedAmenities.contains(amenity)) {
                selectedAmenities.remove(amenity)
            } else {
                selectedAmenities.add(amenity)
            }
            listAdapter.notifyDataSetChanged()
            // The list was changed in place, so it is assigned back to notify observers of the new
            // selection.
            viewModel.selectedAmenities.value = selectedAmenities
        }
    }
}
