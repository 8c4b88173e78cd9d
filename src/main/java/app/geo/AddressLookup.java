/*
 * Contract that resolves a free-text query into a LocationResult, which is declared never null.
 */
package app.geo;

import location.LocationResult;

import org.jetbrains.annotations.NotNull;

public interface AddressLookup {
    @NotNull
    LocationResult lookup(@NotNull String query);
}
