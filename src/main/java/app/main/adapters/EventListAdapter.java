/*
 * Binds the event list, whose entries are either event rows or section headers, into one row
 * layout that holds a name, a venue line and a header view. Each bind first hides all three views
 * and clears the click listener, then shows only the views for that entry's kind, so a recycled
 * row keeps nothing from its previous entry. Only event rows get a click listener, which opens the
 * event's details.
 */
package app.main.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevio.vbparkfinder.R;
import com.galbevio.vbparkfinder.fragment.EventListFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class EventListAdapter extends ListAdapter<EventListFragment.ListEntry, EventListAdapter.EventViewHolder> {

    public final EventListFragment.OnItemClickListener listener;
    /**
     * Formats event times on a 12-hour clock with an AM or PM marker in US English, so 19:05
     * becomes "07:05 PM".
     */
    public final SimpleDateFormat timeFormat;

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (parent == null) {
            Intrinsics.throwJavaNpe("parent");
            throw null;

        } else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_list, parent, false);
            Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
            return new EventViewHolder(rootView);
        }
    }

    @Override
    public void onBindViewHolder(final EventViewHolder holder, int position) {

        if(holder == null) {
            Intrinsics.throwJavaNpe("holder");
            throw null;

        } else {

            final EventListFragment.ListEntry item = getCurrentList().get(position);

            // Header rows never set a listener, so without this a header reusing an event row's
            // holder would still open that event.
            holder.rootView.setOnClickListener(null);

            TextView nameView = holder.rootView.findViewById(R.id.name);
            Intrinsics.checkNotNullExpressionValue(nameView, "nameView");
            nameView.setVisibility(View.GONE);

            TextView venueView = holder.rootView.findViewById(R.id.venue);
            Intrinsics.checkNotNullExpressionValue(venueView, "venueView");
            venueView.setVisibility(View.GONE);

            TextView sectionView = holder.rootView.findViewById(R.id.sectionHeader);
            Intrinsics.checkNotNullExpressionValue(sectionView, "sectionView");
            sectionView.setVisibility(View.GONE);

            // Entries with an event are event rows, the others are section headers
            if( item.item != null ) {

                nameView.setText(item.label);
                nameView.setVisibility(View.VISIBLE);

                Date date = item.item.getDate(true);
                // For a park named "North Lot" at 19:05 the detail reads "North Lot @ 07:05 PM".
                String detail = item.item.parkName + " @ " + timeFormat.format(date);

                venueView.setText(detail);
                venueView.setVisibility(View.VISIBLE);

                // The listener holds the holder rather than the entry and looks the entry up by
                // position when tapped.
                holder.rootView.setOnClickListener(new EventClickListener(this, holder));
                holder.rootView.setContentDescription(item.label + " at " + detail);

            } else {

                sectionView.setText(item.label);
                sectionView.setVisibility(View.VISIBLE);

                // Headers set a content description too, so a recycled row never announces the
                // event it showed before.
                holder.rootView.setContentDescription(item.label);
            }
        }
    }

    public EventListAdapter(EventListFragment.OnItemClickListener listener) {

        super(new EventDiffCallback());
        if (listener == null) {
            Intrinsics.throwJavaNpe("selectedListener");
            throw null;
        }

        this.listener = listener;
        this.timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
    }

    public final class EventViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        public EventViewHolder(View rootView) {
            super(rootView);
            if( rootView == null) {
                Intrinsics.throwJavaNpe("rootView");
                throw null;

            } else {
                this.rootView = rootView;
            }
        }
    }
}
