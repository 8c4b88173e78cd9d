package androidx.compose.ui.text.input;

import app.prefs.Preferences;

/**
 * The app's one preferences persistence for the geolocation check, created by its first user
 * (GeoBlockCheckerFactory, GeoBlockFragment, MainActivity) and shared by the others.
 */
public final class j_2 {
    public static Preferences a;

    private j_2() {
    }
}
