package app.main.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.galbevio.vbparkfinder.fragment.EventListFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * An event entry matches another only by hashValue. A header entry matches only by label.
 */
public final class EventDiffCallback extends DiffUtil.ItemCallback<EventListFragment.ListEntry> {

    @Override
    public boolean areContentsTheSame(EventListFragment.ListEntry e0, EventListFragment.ListEntry e1) {
        if(e0 == null) {
            Intrinsics.throwJavaNpe("e0");
            throw null;

        } else if(e1 == null) {
            Intrinsics.throwJavaNpe("e1");
            throw null;

        } else if(e0.item != null && e1.item != null) {
            return Intrinsics.areEqual(e0.item.hashValue, e1.item.hashValue);

        } else if( e0.item == null && e1.item == null) {
            return Intrinsics.areEqual((Object) e0.label, (Object) e1.label);

        } else {
            // An event entry and a header never match each other.
            return false;
        }
    }

    /**
     * Same rule as the method above, so identity and contents are judged alike.
     */
    @Override
    public boolean areItemsTheSame(EventListFragment.ListEntry e0, EventListFragment.ListEntry e1) {
        if(e0 == null) {
            Intrinsics.throwJavaNpe("e0");
            throw null;

        } else if(e1 == null) {
            Intrinsics.throwJavaNpe("e1");
            throw null;

        } else if(e0.item != null && e1.item != null) {
            return Intrinsics.areEqual(e0.item.hashValue, e1.item.hashValue);

        } else if( e0.item == null && e1.item == null) {
            return Intrinsics.areEqual((Object) e0.label, (Object) e1.label);

        } else {
            return false;
        }
    }
}
