/*
 * Extends TileNodeStub and keeps the b_2 argument as an InfoContentFactory, which builds
 * ComposeView info content and windows per marker.
 */
package maps.bridge;

import com.google.maps.android.compose.b_2;

import maps.polyline.TileNodeStub;

public final class TileNode 
extends TileNodeStub {

  public final MapDelegateHolder.InfoContentFactory infoContentFactory;

  public TileNode(b_2 infoContentFactoryImpl) {
    super();
    this.infoContentFactory = infoContentFactoryImpl;
  }
}
