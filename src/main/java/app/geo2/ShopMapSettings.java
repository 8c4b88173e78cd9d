/*
 * Holds the starting latitude, longitude and camera zoom for the shops map as an immutable value
 * that is compared and hashed field by field.
 */
package app.geo2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents map settings for shops map.
 */
public final class ShopMapSettings {

    public final double initialMapLatitude;
    public final double initialMapLongitude;
    public final float initialMapCameraZoom;

    public ShopMapSettings(double initialMapLatitude, double initialMapLongitude, float initialMapCameraZoom) {
        this.initialMapLatitude = initialMapLatitude;
        this.initialMapLongitude = initialMapLongitude;
        this.initialMapCameraZoom = initialMapCameraZoom;
    }

    /**
     * Sets every field to zero, so this form equals new ShopMapSettings(0.0, 0.0, 0f).
     */
    public ShopMapSettings() {
        this(0.0, 0.0, 0f);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShopMapSettings)) {
            return false;
        } else {
            ShopMapSettings settings = (ShopMapSettings) other;
            // Double.compare and Float.compare treat NaN as equal to itself and keep 0.0 apart
            // from -0.0, in line with the hashes computed below.
            if (Double.compare(this.initialMapLatitude, settings.initialMapLatitude) != 0) {
                return false;
            } else if (Double.compare(this.initialMapLongitude, settings.initialMapLongitude) != 0) {
                return false;
            } else {
                return Float.compare(this.initialMapCameraZoom, settings.initialMapCameraZoom) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // Computes (31 * hash(lat) + hash(lon)) * 31 + hash(zoom) with wrapping ints. For example,
        // settings (0.0, 0.0, 1f) hash to 1065353216, the bit pattern of 1f, because both doubles
        // hash to 0.
        int hash = Double.hashCode(this.initialMapLatitude);
        int result = hash * 31;
        hash = Double.hashCode(this.initialMapLongitude);
        result = (result + hash) * 31;
        hash = Float.hashCode(this.initialMapCameraZoom);
        return result + hash;
    }

    @NotNull
    @Override
    public String toString() {
        return "ShopMapSettings(initialMapLatitude=" + this.initialMapLatitude + ", initialMapLongitude=" + this.initialMapLongitude + ", initialMapCameraZoom=" + this.initialMapCameraZoom + ")";
    }
}
