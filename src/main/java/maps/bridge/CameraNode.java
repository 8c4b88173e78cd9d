/*
 * Extends CameraNodeStub and stores the MapOptionsHolderImpl passed to the constructor as a public
 * final MapOptionsHolder reference.
 */
package maps.bridge;

import app.permissions.MapOptionsHolderImpl;

import maps.polyline.CameraNodeStub;

public final class CameraNode
extends CameraNodeStub {
    public final MapDelegateHolder.MapOptionsHolder mapOptionsHolder;

    public CameraNode(MapOptionsHolderImpl mapOptionsHolderImpl) {
        this.mapOptionsHolder = mapOptionsHolderImpl;
    }
}
