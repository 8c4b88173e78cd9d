/*
 * Extends ViewNodeStub and keeps the MapClickListenerImpl given at construction as a public final
 * MapClickListener field.
 */
package maps.bridge;

import app.permissions.MapClickListenerImpl;

import maps.polyline.ViewNodeStub;

public final class ViewNode extends ViewNodeStub {
  public final MapDelegateHolder.MapClickListener mapClickListener;

  public ViewNode(MapClickListenerImpl mapClickListenerImpl) {
    super();
    this.mapClickListener = mapClickListenerImpl;
  }
}
