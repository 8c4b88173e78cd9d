/*
 * Defines colour constants for Jetpack Compose, each built once during class initialization by
 * ColorKt.Color from a packed ARGB literal. Compose's Color is an inline value class, so Java sees
 * each result as a long, which is why the fields are long rather than Color. Field initializers
 * and static blocks run in the order written.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public final class AppColors {
    /**
     * Literals above Integer.MAX_VALUE need the L suffix to compile as long.
     */
    public static final long white = ColorKt.Color(4294967295L);
    public static final long black = ColorKt.Color(4278190080L);
    public static final long success = ColorKt.Color(4278195260L);
    public static final long error = ColorKt.Color(4279775328L);
    public static final long warning = ColorKt.Color(4294178815L);
    public static final long info = ColorKt.Color(4289579519L);
    public static final long disabled = ColorKt.Color(4285760422L);
    public static final long primary = ColorKt.Color(4278768168L);
    public static final long secondary = ColorKt.Color(4293620736L);

    // Built but not kept.
    static {
        ColorKt.Color(4294065214L);
    }

    public static final long surfaceVariant = ColorKt.Color(4294458697L);
    public static final long surface = ColorKt.Color(4293652991L);
    /**
     * Java widens this int literal to long before the call, giving the same result as the
     * equivalent L-suffixed literal.
     */
    public static final long scrim = ColorKt.Color(871100927);

    // Built but not kept.
    static {
        ColorKt.Color(4278235135L);
        ColorKt.Color(871068672);
        ColorKt.Color(871513150);
    }

    public static final long backgroundLight = ColorKt.Color(4292338687L);

    // Built but not kept.
    static {
        ColorKt.Color(1493177404);
    }

    public static final long grayscale5 = ColorKt.Color(4280967113L);
    /** The grab handle of the store finder's shop list. */
    public static final long gestureSuggestionIcon = ColorKt.Color(4290624957L);
}
