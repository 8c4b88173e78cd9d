/*
 * Extends MarkerNodeStub and stores the t_2 constructor argument in a public final CameraListener
 * field.
 */
package maps.bridge;

import maps.polyline.MarkerNodeStub;

import com.google.maps.android.compose.t_2;

public final class MarkerNode extends MarkerNodeStub {
  public final MapDelegateHolder.CameraListener cameraListener;

  public MarkerNode(t_2 cameraListenerImpl) {
    super();
    this.cameraListener = cameraListenerImpl;
  }
}
