/*
 * Tells the list differ when two parking lots are the same row and when that row's contents
 * changed; null arguments throw before any comparison.
 */
package app.main.adapters;

import androidx.recyclerview.widget.DiffUtil;

import app.parking.model.ParkingLot;

import kotlin.jvm.internal.Intrinsics;

public final class ParkDiffCallback extends DiffUtil.ItemCallback<ParkingLot> {

    @Override
    public boolean areContentsTheSame(ParkingLot oldItem, ParkingLot newItem) {

        if (oldItem == null) {
            Intrinsics.throwJavaNpe("oldItem");
            throw null;

        } else if (newItem == null) {
            Intrinsics.throwJavaNpe("newItem");
            throw null;

        } else {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    @Override
    public boolean areItemsTheSame(ParkingLot oldItem, ParkingLot newItem) {
        if (oldItem == null) {
            Intrinsics.throwJavaNpe("oldItem");
            throw null;

        } else if (newItem == null) {
            Intrinsics.throwJavaNpe("newItem");
            throw null;

        } else {
            // Rows are matched by lotId alone, while contents use the lot's full equality, so a
            // lot with new details but the same id is redrawn in place.
            return Intrinsics.areEqual(oldItem.lotId, newItem.lotId);
        }
    }

}
