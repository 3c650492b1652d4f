package app.main.adapters;

import androidx.recyclerview.widget.DiffUtil;

import app.parking.model.ParkingLot;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parking lots count as the same item when their lotId values are equal.
 */
public final class ParkDiffCallback extends DiffUtil.ItemCallback<ParkingLot> {

    /**
     * Compares the whole objects through equality.
     */
    @Override
    public boolean areContentsTheSame(ParkingLot p0, ParkingLot p1) {

        if (p0 == null) {
            Intrinsics.throwJavaNpe("p0");
            throw null;

        } else if (p1 == null) {
            Intrinsics.throwJavaNpe("p1");
            throw null;

        } else {
            return Intrinsics.areEqual(p0, p1);
        }
    }

    /**
     * Compares only the ids.
     */
    @Override
    public boolean areItemsTheSame(ParkingLot p0, ParkingLot p1) {
        if (p0 == null) {
            Intrinsics.throwJavaNpe("p0");
            throw null;

        } else if (p1 == null) {
            Intrinsics.throwJavaNpe("p1");
            throw null;

        } else {
            return Intrinsics.areEqual(p0.lotId, p1.lotId);
        }
    }

}
