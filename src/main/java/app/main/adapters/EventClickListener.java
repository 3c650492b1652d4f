package app.main.adapters;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.parking.model.Event;

import com.galbevio.vbparkfinder.R;
import com.galbevio.vbparkfinder.fragment.EventListFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the details screen for the event in the clicked row.
 */
public final class EventClickListener implements View.OnClickListener {

    public final EventListAdapter.EventViewHolder holder;
    public final EventListAdapter adapter;

    @Override
    public void onClick(View v) {

        EventListFragment.OnItemClickListener listener = adapter.listener;
        // The row is looked up again at click time, not captured at bind time. A row that is being
        // removed has no position and opens nothing.
        int position = holder.getAdapterPosition();
        if (position < 0) return;
        EventListFragment.ListEntry entry = adapter.getCurrentList().get(position);
        Event item = entry.item;
        // Header entries have no event. They never get this listener, but a null event still ends
        // in a thrown exception.
        if (item == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Select the event in the fragment's view model and open its details
        EventListFragment.EventClickHandler handler = (EventListFragment.EventClickHandler) listener;
        // The selection is set before navigating, so the details screen reads the new event.
        handler.fragment.getViewModel().getSelectedEvent().setValue(item);
        NavHostFragment.findNavController(handler.fragment).navigate(R.id.action_eventList_dest_to_eventDetail_dest, null);
    }

    public EventClickListener( EventListAdapter adapter, EventListAdapter.EventViewHolder holder ) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
