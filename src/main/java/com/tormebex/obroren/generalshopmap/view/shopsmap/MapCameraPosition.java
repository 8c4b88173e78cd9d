/*
 * Immutable map camera position made of latitude, longitude and zoom, compared and hashed by value
 * so that equal positions can be detected.
 */
package com.tormebex.obroren.generalshopmap.view.shopsmap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MapCameraPosition {
    public final double latitude;
    public final double longitude;
    public final float zoom;

    public MapCameraPosition(double d, double d2, float f) {
        this.latitude = d;
        this.longitude = d2;
        this.zoom = f;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapCameraPosition)) {
            return false;
        }
        MapCameraPosition mapCameraPosition = (MapCameraPosition) obj;
        // Double.compare and Float.compare treat NaN as equal to itself and 0.0 as different from
        // -0.0, unlike ==, which keeps equals consistent with hashCode.
        return Double.compare(this.latitude, mapCameraPosition.latitude) == 0 && Double.compare(this.longitude, mapCameraPosition.longitude) == 0 && Float.compare(this.zoom, mapCameraPosition.zoom) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as ((latHash * 31) + lonHash) * 31 + zoomHash, using the same three
        // fields that equals compares.
        return Float.hashCode(this.zoom) + ((Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31)) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        return "MapCameraPosition(latitude=" + this.latitude + ", longitude=" + this.longitude + ", zoom=" + this.zoom + ")";
    }
}
