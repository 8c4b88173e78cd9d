/*
 * Immutable rounded rectangle with four float edges and four corner radii, each radius held as a
 * packed long. Equality compares edges with Float.compare and radii through
 * ExternalEvent.areEqual, and hashCode combines the same eight fields in declaration order.
 * toString picks the shortest form that fits: one radius when all corners match and x equals y, an
 * x and y pair when the corners match but x and y differ, or all four corners otherwise.
 */
package ui.geometry;

import androidx.compose.animation.o_2;
import androidx.compose.foundation.c0_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoundRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final long topLeftRadius;
    public final long topRightRadius;
    public final long bottomRightRadius;
    public final long bottomLeftRadius;

    static {
        int b = ExternalEvent.Companion;
        LoginType.create(0.0F, 0.0F, 0.0F, 0.0F, ExternalEvent.ZERO);
    }

    /**
     * All eight values are stored unchecked: left need not be below right nor top below bottom,
     * and radii are kept exactly as packed.
     */
    public RoundRect(float left, float top, float right, float bottom, long topLeftRadius, long topRightRadius, long bottomRightRadius, long bottomLeftRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Identity is checked first; the instanceof test then makes null or any other type return
        // false.
        if (this == other) {
            return true;
        } else if (!(other instanceof RoundRect)) {
            return false;
        } else {
            RoundRect rect = (RoundRect) other;
            // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0,
            // in line with Float.hashCode used for the edges.
            if (Float.compare(this.left, rect.left) != 0) {
                return false;
            } else if (Float.compare(this.top, rect.top) != 0) {
                return false;
            } else if (Float.compare(this.right, rect.right) != 0) {
                return false;
            } else if (Float.compare(this.bottom, rect.bottom) != 0) {
                return false;
            } else if (!ExternalEvent.areEqual(this.topLeftRadius, rect.topLeftRadius)) {
                return false;
            } else if (!ExternalEvent.areEqual(this.topRightRadius, rect.topRightRadius)) {
                return false;
            } else if (!ExternalEvent.areEqual(this.bottomRightRadius, rect.bottomRightRadius)) {
                return false;
            } else {
                return ExternalEvent.areEqual(this.bottomLeftRadius, rect.bottomLeftRadius);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Starts from left's Float.hashCode times 31 and folds in the later fields in declaration
        // order, matching the fields equals compares.
        int result = Float.hashCode(this.left) * 31;
        result = o_2.a(this.top, result, 31);
        result = o_2.a(this.right, result, 31);
        result = o_2.a(this.bottom, result, 31);
        int b = ExternalEvent.Companion;
        result = c0_2.a(this.topLeftRadius, result, 31);
        result = c0_2.a(this.topRightRadius, result, 31);
        result = c0_2.a(this.bottomRightRadius, result, 31);
        // The last radius's Long.hashCode is added without a further multiply by 31.
        return Long.hashCode(this.bottomLeftRadius) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        // Edges are each formatted to one decimal through FloatFormatter, so 2.36 shows as 2.4.
        String rect = FloatFormatter.format(this.left) + ", " + FloatFormatter.format(this.top) + ", " + FloatFormatter.format(this.right) + ", " + FloatFormatter.format(this.bottom);
        long topLeft = this.topLeftRadius;
        long topRight = this.topRightRadius;
        String result;
        // Equality is checked as a chain, top-left with top-right, top-right with bottom-right,
        // bottom-right with bottom-left, so all four must match for a short form.
        if (ExternalEvent.areEqual(topLeft, topRight) && ExternalEvent.areEqual(topRight, this.bottomRightRadius) && ExternalEvent.areEqual(this.bottomRightRadius, this.bottomLeftRadius)) {
            boolean circular;
            // When getX and getY of the shared radius agree, e.g. both 5, the output is
            // radius=5.0; with 5 and 3 it is x=5.0, y=3.0.
            if (ExternalEvent.getX(topLeft) == ExternalEvent.getY(topLeft)) {
                circular = true;
            } else {
                circular = false;
            }

            if (circular) {
                StringBuilder sb = new StringBuilder("RoundRect(rect=");
                sb.append(rect);
                sb.append(", radius=");
                sb.append(FloatFormatter.format(ExternalEvent.getX(topLeft)));
                sb.append(')');
                result = sb.toString();
            } else {
                StringBuilder sb = new StringBuilder("RoundRect(rect=");
                sb.append(rect);
                sb.append(", x=");
                sb.append(FloatFormatter.format(ExternalEvent.getX(topLeft)));
                sb.append(", y=");
                sb.append(FloatFormatter.format(ExternalEvent.getY(topLeft)));
                sb.append(')');
                result = sb.toString();
            }
        } else {
            // Mixed corners print each radius through ExternalEvent.describe rather than
            // FloatFormatter, labelled by corner.
            result = "RoundRect(rect=" + rect + ", topLeft=" + ExternalEvent.describe(topLeft) + ", topRight=" + ExternalEvent.describe(this.topRightRadius) + ", bottomRight=" + ExternalEvent.describe(this.bottomRightRadius) + ", bottomLeft=" + ExternalEvent.describe(this.bottomLeftRadius) + ")";
        }

        return result;
    }
}
