/*
 * Extends CircleNodeStub and holds the GroundListenerImpl given at construction in a public final
 * GroundListener field.
 */
package maps.bridge;

import account.task.GroundListenerImpl;

import maps.polyline.CircleNodeStub;

public final class CircleNode
extends CircleNodeStub {
    public final MapDelegateHolder.GroundListener groundListener;

    public CircleNode(GroundListenerImpl groundListenerImpl) {
        this.groundListener = groundListenerImpl;
    }
}
