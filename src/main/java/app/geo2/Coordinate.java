/*
 * Holds an immutable latitude and longitude pair that Gson maps to the JSON keys latitude and
 * longitude, with equals, hashCode and toString based on the two values.
 */
package app.geo2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Coordinate {

    @com.google.gson.annotations.SerializedName("latitude")
    private final double latitude;

    @com.google.gson.annotations.SerializedName("longitude")
    private final double longitude;

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Coordinate)) {
            return false;
        } else {
            Coordinate coordinate = (Coordinate) other;
            // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from
            // -0.0, which matches Double.hashCode and keeps the hashes of equal objects equal.
            if (Double.compare(this.latitude, coordinate.latitude) != 0) {
                return false;
            } else {
                return Double.compare(this.longitude, coordinate.longitude) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(latitude) + hash(longitude) with wrapping int arithmetic. For
        // example, Coordinate(0.0, 0.0) hashes to 0 because Double.hashCode(0.0) is 0.
        int hash = Double.hashCode(this.latitude);
        int result = hash * 31;
        hash = Double.hashCode(this.longitude);
        return result + hash;
    }

    @NotNull
    @Override
    public String toString() {
        return "Coordinate(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }

}
