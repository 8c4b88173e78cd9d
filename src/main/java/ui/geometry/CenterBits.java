/*
 * Packs a width and height into one long, and turns a packed size into a packed offset of half its
 * width and height.
 */
package ui.geometry;

public final class CenterBits {
    public static final long packCenter(float width, float height) {
        long result;
        SizeMath.Companion companion = SizeMath.Companion;
        // Width fills the high 32 bits and height the low 32; the mask stops a negative height's
        // sign extension from overwriting width.
        result = (((long)Float.floatToIntBits(width)) << 32) | (((long)Float.floatToIntBits(height)) & 0xffffffffL);
        return result;
    }

    public static final long halfSize(long size) {
        float dx = SizeMath.getWidth(size) / 2.0F;
        float dy = SizeMath.getHeight(size) / 2.0F;

        return RectBits.packOffset(dx, dy);
    }

}
