package app.geo;

import location.LocationResult2;

import org.jetbrains.annotations.NotNull;

public interface AddressLookup {
    /**
     * It must return a result object, never null, for every query.
     */
    @NotNull
    LocationResult2 lookup(@NotNull String query);
}
