/*
 * Shows amenity areas as checkable rows: each bound row takes its text from the area's name and is
 * checked when the area is in the filter list. Row identity and change detection come from
 * AmenityDiffCallback. Each bind attaches a click listener built from this adapter, the area and
 * the holder, which can reach the listener and filter fields.
 */
package app.main.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.parking.model.Area;

import com.galbevio.vbparkfinder.R;
import com.galbevio.vbparkfinder.fragment.AmenityListFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AmenityListAdapter extends ListAdapter<Area, AmenityListAdapter.AmenityViewHolder> {

    public final AmenityListFragment.AdapterListener listener;
    /**
     * Areas shown as checked, tested with contains and so with Area equality. The field is public
     * and can be replaced, but replacing it does not redraw rows already bound.
     */
    public List<? extends Area> filter;

    @Override
    public AmenityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (parent == null) {
            Intrinsics.throwJavaNpe("parent");
            throw null;
        }

        // Passing the parent with attachToRoot false gives the row its layout parameters while
        // leaving RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_amenity_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AmenityViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final AmenityViewHolder holder, int position) {
        if(holder == null) {
            Intrinsics.throwJavaNpe("holder");
            throw null;
        } else {

            Area item = getCurrentList().get(position);

            View rootView = holder.getRootView();
            // The item layout must hold a CheckedTextView with the platform text1 id.
            CheckedTextView txtView = rootView.findViewById(android.R.id.text1);
            Intrinsics.checkNotNullExpressionValue(txtView, "txtView");

            Intrinsics.checkNotNullExpressionValue(item, "item");
            txtView.setText(item.areaName);
            txtView.setChecked(filter.contains(item));

            holder.getRootView().setTag(item);
            // A new listener is made on every bind so it refers to the area now held by this
            // recycled holder.
            holder.getRootView().setOnClickListener(new AmenityClickListener(this, item, holder));
        }
    }

    public AmenityListAdapter( AmenityListFragment.AdapterListener selectedListener, List<? extends Area> filterByIdx ) {

        super(new AmenityDiffCallback());
        if (selectedListener == null) {
            Intrinsics.throwJavaNpe("selectedListener");
            throw null;

        } else if (filterByIdx == null) {
            Intrinsics.throwJavaNpe("filterByIdx");
            throw null;

        } else {
            listener = selectedListener;
            filter = filterByIdx;
        }
    }

    public final class AmenityViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        public final View getRootView() {
            return rootView;
        }

        public AmenityViewHolder( View rootView ) {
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
