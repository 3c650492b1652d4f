package app.main.adapters;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.parking.model.ParkingLot;

import com.galbevio.vbparkfinder.R;
import com.galbevio.vbparkfinder.fragment.ParkListFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the details screen for the park in the clicked row.
 */
public final class ParkClickListener implements View.OnClickListener {

    public final ParkListAdapter.ParkViewHolder holder;
    public final ParkListAdapter adapter;

    @Override
    public void onClick(View v) {

        ParkListFragment.ParkItemListener listener = adapter.listener;
        // The row is looked up again at click time, not captured at bind time. A row that is being
        // removed has no position and opens nothing.
        int position = holder.getAdapterPosition();
        if (position < 0) return;
        ParkingLot park = adapter.getCurrentList().get(position);

        Intrinsics.checkNotNullExpressionValue(park, "getItem(holder.adapterPosition)");

        // Select the park in the fragment's view model and open its details
        ParkListFragment.ParkClickHandler handler = (ParkListFragment.ParkClickHandler) listener;
        // The selection is set before navigating, so the details screen reads the new park.
        handler.fragment.getViewModel().getSelectedPark().setValue(park);
        NavHostFragment.findNavController(handler.fragment).navigate(R.id.action_parkList_dest_to_parkDetail_dest, null);
    }

    public ParkClickListener(ParkListAdapter adapter, ParkListAdapter.ParkViewHolder holder) {

        this.adapter = adapter;
        this.holder = holder;
    }
}
