/*
 * Extends GroundNodeStub and keeps the w_2 argument passed at construction as a public final
 * LocationListener2 field.
 */
package maps.bridge;

import com.google.maps.android.compose.w_2;

import maps.polyline.GroundNodeStub;

public final class GroundNode
extends GroundNodeStub {
  
  public final MapDelegateHolder.LocationListener2 locationListener2;

  public GroundNode(w_2 locationListener2Impl) {
    super();
    this.locationListener2 = locationListener2Impl;
  }

}
