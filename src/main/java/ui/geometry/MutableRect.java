/*
 * A mutable axis-aligned rectangle with float edges, starting at all zeros, that can be shrunk in
 * place by intersecting it with other bounds and printed with one-decimal edges.
 */
package ui.geometry;

import org.jetbrains.annotations.NotNull;

public final class MutableRect {
    public float bottom;
    public float left;
    public float right;
    public float top;

    public MutableRect() {
        this.left = 0.0F;
        this.top = 0.0F;
        this.right = 0.0F;
        this.bottom = 0.0F;
    }

    /**
     * Keeps the larger left and top and the smaller right and bottom; with this at (0,0,10,10) and
     * input (5,5,20,20) the result is (5,5,10,10), and disjoint input leaves left at or past
     * right, or top at or past bottom.
     */
    public final void intersect(float newLeft, float newTop, float newRight, float newBottom) {
        this.left = Math.max(newLeft, this.left);
        this.top = Math.max(newTop, this.top);
        this.right = Math.min(newRight, this.right);
        this.bottom = Math.min(newBottom, this.bottom);
    }

    public final boolean isEmpty() {
        // Zero width or height counts as empty, as does an inverted rectangle left after a
        // disjoint intersect.
        return this.left >= this.right || this.top >= this.bottom;
    }

    @Override
    @NotNull
    public final String toString() {
        // Each edge goes through FloatFormatter, so it is shown rounded to one decimal, e.g. 2.36
        // as 2.4.
        StringBuilder sb = new StringBuilder("MutableRect(");
        sb.append(FloatFormatter.format(this.left));
        sb.append(", ");
        sb.append(FloatFormatter.format(this.top));
        sb.append(", ");
        sb.append(FloatFormatter.format(this.right));
        sb.append(", ");
        sb.append(FloatFormatter.format(this.bottom));
        sb.append(')');
        return sb.toString();
    }
}
