/*
 * Extends GroundOverlayNodeStub and keeps the MapReadyCallback passed to its constructor in a
 * public final field.
 */
package maps.bridge;

import maps.polyline.GroundOverlayNodeStub;

public final class GroundOverlayNode
extends GroundOverlayNodeStub {
    public final MapReadyCallback mapReadyCallback;

    public GroundOverlayNode(MapReadyCallback mapReadyCallback) {
        this.mapReadyCallback = mapReadyCallback;
    }
}
