/*
 * Formats a float rounded to one decimal place.
 */
package ui.geometry;

import org.jetbrains.annotations.NotNull;

public final class FloatFormatter {

    @NotNull
    public static final String format(float value) {
        // decimals is always 1, so multiplier is 10.
        int decimals = Math.max(1, 0);
        float multiplier = (float) Math.pow((double) 10, (double) decimals);
        int whole = (int) (value * multiplier);
        float fractionalDigits = (float) (value * multiplier - ((float) whole));

        // Example: 2.36 gives whole 23 and fraction about 0.6, which rounds up to 24, so 2.4 is
        // printed.
        float rounded = (fractionalDigits >= 0.5f ? whole + 1 : whole) / multiplier;

        return decimals > 0 ? String.valueOf(rounded) : String.valueOf((int) rounded);
    }

}
