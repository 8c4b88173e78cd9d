/*
 * Groups two Intent2 kinds under MapEvent. NavigateToShopClicked carries a latitude and longitude
 * and compares by value. NoLocationShopClick has no fields and is used through one shared
 * instance.
 */
package app.presentation.effect;

import com.tormebex.core.arch.Intent2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MapEvent extends Intent2 {
  public final class NavigateToShopClicked implements MapEvent {
    public final double latitude;
    public final double longitude;

    public NavigateToShopClicked(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
    }

    @Override
    public boolean equals(@Nullable Object object) {
      if (this == object) return true;
      if (!(object instanceof MapEvent.NavigateToShopClicked)) return false;
      MapEvent.NavigateToShopClicked navigateToShopClicked = (MapEvent.NavigateToShopClicked)object;
      // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, which matches what
      // Double.hashCode does.
      return Double.compare(this.latitude, navigateToShopClicked.latitude) == 0 && Double.compare(this.longitude, navigateToShopClicked.longitude) == 0;
    }

    @Override
    public int hashCode() {
      // Hash is latitudeHash*31 + longitudeHash, so swapping the two coordinates usually gives a
      // different hash.
      return Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude);
    }

    @Override
    @NotNull
    public String toString() {
      return "OnNavigateToShopClicked(" +
        "latitude=" +
        this.latitude +
        ", " +
        "longitude=" +
        this.longitude +
        ")";
    }
  }

  /**
   * With no fields and no equals, this event is used through the single instance and compared by
   * identity.
   */
  public final class NoLocationShopClick implements MapEvent {
    @NotNull
    public static final MapEvent.NoLocationShopClick instance = new MapEvent.NoLocationShopClick();
  }
}
