/*
 * Extends MediaPlayerNodeStub and holds the x0_2 argument passed at construction as its public
 * final CircleListener.
 */
package maps.bridge;

import com.google.android.exoplayer2.x0_2;

import maps.polyline.MediaPlayerNodeStub;

public final class MediaPlayerNode 
extends MediaPlayerNodeStub {

  public final MapDelegateHolder.CircleListener circleListener;

  public MediaPlayerNode(x0_2 circleListener) {
    super();
    this.circleListener = circleListener;
  }
}
