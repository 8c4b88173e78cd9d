/*
 * Extends ClickListenerNodeStub and keeps the x_2.a constructor argument as its MapEventListener,
 * whose onMapReady and onMapDestroyed callbacks MapDelegateHolder declares.
 */
package maps.bridge;

import com.google.maps.android.compose.x_2;

import maps.polyline.ClickListenerNodeStub;

public final class ClickListenerNode 
extends ClickListenerNodeStub {
  public final MapDelegateHolder.MapEventListener mapEventListener;

  public ClickListenerNode(x_2.a mapEventListener) {
    super();
    this.mapEventListener = mapEventListener;
  }
}
