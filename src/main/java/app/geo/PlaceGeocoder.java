/*
 * Geocoding contract: isAvailable says whether lookups can run, and geocode maps latitude and
 * longitude to a possibly null Place or throws GeocoderException.
 */
package app.geo;

import com.tormebex.nsdk.geolocation.domain.geocoder.GeocoderException;

import location.Place;

import org.jetbrains.annotations.Nullable;

public interface PlaceGeocoder {
    boolean isAvailable();

    @Nullable
    Place geocode(double latitude, double longitude) throws GeocoderException;
}
