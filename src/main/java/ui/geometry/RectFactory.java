/*
 * Builds a Rect2 from a packed top-left offset and a packed size: offset (10,20) with size (30,40)
 * gives edges 10, 20, 40, 60.
 */
package ui.geometry;

import org.jetbrains.annotations.NotNull;

public final class RectFactory {

    @NotNull
    public static final Rect2 fromOffsetAndSize(long offset, long size) {
        return new Rect2(OffsetMath.getX(offset),
                OffsetMath.getY(offset),
                OffsetMath.getX(offset) + SizeMath.getWidth(size),
                OffsetMath.getY(offset) + SizeMath.getHeight(size));
    }
}
