/*
 * Immutable Event carrying a map camera latitude, longitude and zoom. Equality is by value, so two
 * updates with the same three numbers are equal and hash alike. toString prints them under the
 * label OnMapCameraPositionUpdate.
 */
package app.presentation.effect;

import com.tormebex.core.arch.Event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MapCameraPositionUpdate implements Event {
  public final double latitude;
  public final double longitude;
  public final float zoom;

  public MapCameraPositionUpdate(double latitude, double longitude, float zoom) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.zoom = zoom;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) return true;
    if (!(object instanceof MapCameraPositionUpdate)) return false;
    MapCameraPositionUpdate mapCameraPositionUpdate = (MapCameraPositionUpdate)object;
    // Double.compare and Float.compare are used instead of ==, so NaN equals NaN and 0.0 differs
    // from -0.0. This keeps equals consistent with hashCode.
    return Double.compare(this.latitude, mapCameraPositionUpdate.latitude) == 0 && Double.compare(this.longitude, mapCameraPositionUpdate.longitude) == 0 && Float.compare(this.zoom, mapCameraPositionUpdate.zoom) == 0;
  }

  @Override
  public int hashCode() {
    // Folds the three field hashes with multiplier 31: hashes a, b and c give (a*31 + b)*31 + c.
    return (Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude)) * 31 + Float.hashCode(this.zoom);
  }

  @Override
  @NotNull
  public String toString() {
    return "OnMapCameraPositionUpdate(" +
      "latitude=" +
      this.latitude +
      ", " +
      "longitude=" +
      this.longitude +
      ", " +
      "zoom=" +
      this.zoom +
      ")";
  }
}
