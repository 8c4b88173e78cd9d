/*
 * Extends OnPolylineClickListenerStub and keeps the StreetViewListenerImpl given to its
 * constructor as a public final StreetViewListener field.
 */
package maps.bridge;

import streetview.StreetViewListenerImpl;

import maps.polyline.OnPolylineClickListenerStub;

public final class MarkerInfoNode extends OnPolylineClickListenerStub {
  
  public final MapDelegateHolder.StreetViewListener streetViewListener;

  public MarkerInfoNode(StreetViewListenerImpl streetViewListener) {
    super();
    this.streetViewListener = streetViewListener;
  }

}
