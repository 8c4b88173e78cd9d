/*
 * Extends TileOverlayNodeStub and stores the v_2 constructor argument in a public final
 * PolygonListener field, set once.
 */
package maps.bridge;

import maps.polyline.TileOverlayNodeStub;

import com.google.maps.android.compose.v_2;

public final class TileOverlayNode
extends TileOverlayNodeStub {
    public final MapDelegateHolder.PolygonListener polygonListener;

    public TileOverlayNode(v_2 polygonListenerImpl) {
        this.polygonListener = polygonListenerImpl;
    }
}
