/*
 * Packs the raw IEEE bits of two floats into one long, val1 in the high 32 bits and val2 in the
 * low 32.
 */
package ui.geometry;

public final class FloatBits {
    public static final long packFloats(float val1, float val2) {
        long result;
        int b = ExternalEvent.Companion;
        result = (((long)Float.floatToIntBits(val1)) << 32) | (((long)Float.floatToIntBits(val2)) & 0xffffffffL);
        return result;
    }
}
