package app.main.adapters;

import androidx.recyclerview.widget.DiffUtil;

import app.parking.model.Area;

import kotlin.jvm.internal.Intrinsics;

/**
 * Areas count as the same item when their areaId values are equal.
 */
public final class AmenityDiffCallback extends DiffUtil.ItemCallback<Area> {

    /**
     * Compares the whole objects through equality.
     */
    @Override
    public boolean a(Area oldItem, Area newItem) {
        if(oldItem == null) {
            Intrinsics.a("oldItem");
            throw null;

        } else if(newItem == null) {
            Intrinsics.a("newItem");
            throw null;

        } else {
            return Intrinsics.a(oldItem, newItem);
        }
    }

    @Override
    public boolean b(Area oldItem, Area newItem) {
        if(oldItem == null) {
            Intrinsics.a("oldItem");
            throw null;

        } else if(newItem == null) {
            Intrinsics.a("newItem");
            throw null;

        } else {
            return Intrinsics.a(oldItem.areaId, newItem.areaId);
        }
    }
}
