/*
 * Extends CameraMoveNodeStub and stores the u0_2 constructor argument as its public final
 * IndoorListener, set once and never reassigned.
 */
package maps.bridge;

import com.google.android.exoplayer2.u0_2;

import maps.polyline.CameraMoveNodeStub;

public final class CameraMoveNode
extends CameraMoveNodeStub {
    public final MapDelegateHolder.IndoorListener indoorListener;

    public CameraMoveNode(u0_2 indoorListenerImpl) {
        this.indoorListener = indoorListenerImpl;
    }
}
