/*
 * Decides for the list differ whether two amenity areas are the same entry and whether that row
 * must be redrawn; a null argument to either check throws before anything is compared.
 */
package app.main.adapters;

import androidx.recyclerview.widget.DiffUtil;

import app.parking.model.Area;

import kotlin.jvm.internal.Intrinsics;

public final class AmenityDiffCallback extends DiffUtil.ItemCallback<Area> {

    @Override
    public boolean areContentsTheSame(Area oldItem, Area newItem) {
        if(oldItem == null) {
            Intrinsics.throwJavaNpe("oldItem");
            throw null;

        } else if(newItem == null) {
            Intrinsics.throwJavaNpe("newItem");
            throw null;

        } else {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    @Override
    public boolean areItemsTheSame(Area oldItem, Area newItem) {
        if(oldItem == null) {
            Intrinsics.throwJavaNpe("oldItem");
            throw null;

        } else if(newItem == null) {
            Intrinsics.throwJavaNpe("newItem");
            throw null;

        } else {
            // Identity uses areaId only, while contents use whole-object equality, so an area
            // whose name changes keeps its row and is rebound in place.
            return Intrinsics.areEqual(oldItem.areaId, newItem.areaId);
        }
    }
}
