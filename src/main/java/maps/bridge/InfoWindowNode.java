/*
 * Extends InfoWindowNodeStub and keeps the l_2 argument given at construction in a public final
 * PolylineListener field.
 */
package maps.bridge;

import com.google.maps.android.compose.l_2;

import maps.polyline.InfoWindowNodeStub;

public final class InfoWindowNode 
extends InfoWindowNodeStub {
  
  public final MapDelegateHolder.PolylineListener polylineListener;

  public InfoWindowNode(l_2 polylineListener) {
    super();
    this.polylineListener = polylineListener;
  }
}
