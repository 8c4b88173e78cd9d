/*
 * Extends AnchorNodeStub and keeps the s0_2 argument given to its constructor in a public final
 * CameraChangeListener field.
 */
package maps.bridge;

import com.google.android.exoplayer2.s0_2;

import maps.polyline.AnchorNodeStub;

public final class AnchorNode
extends AnchorNodeStub {
    public final MapDelegateHolder.CameraChangeListener cameraChangeListener;

    public AnchorNode(s0_2 cameraChangeListenerImpl) {
        this.cameraChangeListener = cameraChangeListenerImpl;
    }
}
