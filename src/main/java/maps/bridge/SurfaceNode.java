/*
 * Extends SurfaceNodeStub and holds the t0_2 argument given at construction in a public final
 * MapLongClickListener field.
 */
package maps.bridge;

import com.google.android.exoplayer2.t0_2;

import maps.polyline.SurfaceNodeStub;

public final class SurfaceNode
extends SurfaceNodeStub {

  public final MapDelegateHolder.MapLongClickListener mapLongClickListener;

  public SurfaceNode(t0_2 mapLongClickListener) {
    super();
    this.mapLongClickListener = mapLongClickListener;
  }
}
