/*
 * Pairs a ViewGroup container, which is checked with Preconditions.checkNotNull, with a
 * LifecycleDelegate stored unchecked; the constructor leaves mapView unset.
 */
package maps.bridge;

import android.view.View;
import android.view.ViewGroup;

import maps.polyline.LifecycleDelegate;

import common.Preconditions;

public final class MapViewContainer {
  public final ViewGroup container;
  public final LifecycleDelegate lifecycleDelegate;
  public View mapView;

  public MapViewContainer(ViewGroup container, LifecycleDelegate lifecycleDelegate) {
    this.lifecycleDelegate = lifecycleDelegate;
    Preconditions.checkNotNull(container);
    this.container = container;
  }
}
