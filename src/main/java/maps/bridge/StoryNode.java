/*
 * Extends StoryNodeStub and keeps the i0_2 constructor argument as its public final
 * MapLifecycleListener.
 */
package maps.bridge;

import com.fentavio.peltedor.exoplayer2.core.i0_2;

import maps.polyline.StoryNodeStub;

public final class StoryNode
extends StoryNodeStub {

  public final MapDelegateHolder.MapLifecycleListener mapLifecycleListener;
  
  public StoryNode(i0_2 listener) {
    super();
    this.mapLifecycleListener = listener;
  }
}
