/*
 * Binds parking lots to rows showing the lot's name and, when a user location is known, an
 * approximate distance to it. The distance comes from AppHelper.findDistance on the lot's and the
 * user's coordinates; without a location the distance view is hidden. Each bind attaches a click
 * listener that reads the lot at the holder's position when tapped.
 */
package app.main.adapters;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.parking.model.ParkingLot;

import com.galbevio.vbparkfinder.R;
import com.galbevio.vbparkfinder.fragment.ParkListFragment;
import com.galbevio.vbparkfinder.general.AppHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ParkListAdapter extends ListAdapter<ParkingLot, ParkListAdapter.ParkViewHolder> {

    public final ParkListFragment.ParkItemListener listener;
    /**
     * Location used for distances; null hides them. The field is public and replaceable, but a new
     * value shows only on rows bound afterwards.
     */
    public Location userLocation;

    @Override
    public ParkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (parent == null) {
            Intrinsics.throwJavaNpe("parent");
            throw null;

        } else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_park_list, parent, false);
            Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
            return new ParkViewHolder(rootView);
        }
    }

    @Override
    public void onBindViewHolder(final ParkViewHolder holder, int position) {
        if(holder == null) {
            Intrinsics.throwJavaNpe("holder");
            throw null;
        }

        ParkingLot item = getCurrentList().get(position);

        View view = holder.rootView;
        TextView txtView = view.findViewById(R.id.name);

        Intrinsics.checkNotNullExpressionValue(txtView, "txtView");
        Intrinsics.checkNotNullExpressionValue(item, "park");
        txtView.setText(item.lotName);

        if(userLocation != null) { // getDistance

            double pLong = item.longitude;
            double pLat = item.latitude;

            double uLong = userLocation.getLongitude();
            double uLat = userLocation.getLatitude();

            // Coordinates are passed longitude before latitude, lot first and user second.
            double distance = AppHelper.findDistance(pLong, pLat, uLong, uLat);
            view = holder.rootView.findViewById(R.id.distance);
            Intrinsics.checkNotNullExpressionValue(view, "holder.rootView.findViewById<View>(R.id.distance)");
            // Shown here because a recycled row may have been hidden by an earlier bind that had
            // no location.
            view.setVisibility(View.VISIBLE);

            View distanceView = holder.rootView.findViewById(R.id.distance);
            Intrinsics.checkNotNullExpressionValue(distanceView, "holder.rootView.findView…<TextView>(R.id.distance)");
            // The value is printed unrounded, so a distance of 1.5 reads "~1.5 miles away".
            String str = "~" + distance + " miles away";

            ((TextView)distanceView).setText(str);

        } else {

            // Hiding is needed for the same reason in reverse: a recycled row may still show an
            // older distance.
            view = holder.rootView.findViewById(R.id.distance);
            Intrinsics.checkNotNullExpressionValue(view, "holder.rootView.findViewById<View>(R.id.distance)");
            view.setVisibility(View.GONE);
        }

        // A fresh listener per bind ties the click to this holder.
        holder.rootView.setOnClickListener(new ParkClickListener(this, holder));
    }

    public ParkListAdapter(ParkListFragment.ParkItemListener listener, Location location) {
        super(new ParkDiffCallback());

        if (listener == null) {
            Intrinsics.throwJavaNpe("selectedListener");
            throw null;
        }

        this.listener = listener;
        this.userLocation = location;
    }

    public final class ParkViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        public ParkViewHolder(View rootView) {
            super(rootView);
            if( rootView == null) {
                Intrinsics.throwJavaNpe("rootView");
                throw null;
            }

            this.rootView = rootView;
        }
    }
}
