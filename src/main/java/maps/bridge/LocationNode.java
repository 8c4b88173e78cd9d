/*
 * Extends LocationNodeStub and holds the k_2 constructor argument as a public final
 * OverlayListener, assigned once in the constructor.
 */
package maps.bridge;

import com.google.maps.android.compose.k_2;

import maps.polyline.LocationNodeStub;

public final class LocationNode extends LocationNodeStub {
  public final MapDelegateHolder.OverlayListener overlayListener;

  public LocationNode(k_2 overlayListenerImpl) {
    super();
    this.overlayListener = overlayListenerImpl;
  }
}
