/*
 * Single-method callback that receives the MapDelegateHolder; GroundOverlayNode stores one.
 */
package maps.bridge;

public interface MapReadyCallback {
  public void onMapReady(MapDelegateHolder holder);
}
