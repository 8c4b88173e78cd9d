/*
 * Extends PolylineNodeStub and stores the constructor's s argument in a public final
 * MarkerListener field.
 */
package maps.bridge;

import maps.polyline.PolylineNodeStub;

import com.google.maps.android.compose.s;

public final class PolylineNode
extends PolylineNodeStub {
    public final MapDelegateHolder.MarkerListener markerListener;

    public PolylineNode(s markerListenerImpl) {
        this.markerListener = markerListenerImpl;
    }
}
