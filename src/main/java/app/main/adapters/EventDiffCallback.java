/*
 * Tells the list differ how to match the event list's mixed rows, where an entry with an event is
 * an event row and one without is a section header. Both checks use the same rule, so an event
 * whose hashValue changes is treated as a removed and inserted row rather than an updated one.
 */
package app.main.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.galbevio.vbparkfinder.fragment.EventListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EventDiffCallback extends DiffUtil.ItemCallback<EventListFragment.ListEntry> {

    @Override
    public boolean areContentsTheSame(EventListFragment.ListEntry oldItem, EventListFragment.ListEntry newItem) {
        if(oldItem == null) {
            Intrinsics.throwJavaNpe("oldItem");
            throw null;

        } else if(newItem == null) {
            Intrinsics.throwJavaNpe("newItem");
            throw null;

        } else if(oldItem.item != null && newItem.item != null) {
            return Intrinsics.areEqual(oldItem.item.hashValue, newItem.item.hashValue);

        } else if( oldItem.item == null && newItem.item == null) {
            // Two headers match when their labels are equal; a header and an event row never
            // match.
            return Intrinsics.areEqual(oldItem.label, newItem.label);

        } else {
            return false;
        }
    }

    @Override
    public boolean areItemsTheSame(EventListFragment.ListEntry oldItem, EventListFragment.ListEntry newItem) {
        if(oldItem == null) {
            Intrinsics.throwJavaNpe("oldItem");
            throw null;

        } else if(newItem == null) {
            Intrinsics.throwJavaNpe("newItem");
            throw null;

        } else if(oldItem.item != null && newItem.item != null) {
            return Intrinsics.areEqual(oldItem.item.hashValue, newItem.item.hashValue);

        } else if( oldItem.item == null && newItem.item == null) {
            return Intrinsics.areEqual(oldItem.label, newItem.label);

        } else {
            return false;
        }
    }
}
