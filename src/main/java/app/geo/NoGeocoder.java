/*
 * A PlaceGeocoder that reports itself unavailable and returns null for every coordinate pair
 * without doing any lookup.
 */
package app.geo;

import location.Place;

import org.jetbrains.annotations.Nullable;

public final class NoGeocoder implements PlaceGeocoder {

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    @Nullable
    public final Place geocode(double latitude, double longitude) {
        return null;
    }

}
