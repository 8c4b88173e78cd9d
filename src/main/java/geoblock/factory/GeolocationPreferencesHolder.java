package geoblock.factory;

import app.prefs.Preferences;

/**
 * The app's one preferences persistence for the geolocation check, created by its first user
 * (GeoBlockCheckerFactory, GeoBlockFragment, MainActivity) and shared by the others.
 */
public final class GeolocationPreferencesHolder {
    public static Preferences preferences;

    private GeolocationPreferencesHolder() {
    }
}
