/*
 * Packs two float offsets into one long, and checks a packed value against the
 * OffsetMath.UNSPECIFIED marker.
 */
package ui.geometry;

public final class RectBits {
    public static final long packOffset(float dx, float dy) {
        long result;
        OffsetMath.Companion companion = OffsetMath.Companion;
        // dx fills the high 32 bits and dy the low 32; the mask, applied before the OR, stops dy's
        // sign extension from overwriting dx.
        result = (((long)Float.floatToIntBits(dx)) << 32) | ((long)Float.floatToIntBits(dy)) & 0xffffffffL;
        return result;
    }

    public static final boolean isUnspecified(long packed) {
        OffsetMath.Companion companion = OffsetMath.Companion;
        return packed == OffsetMath.UNSPECIFIED;
    }
}
