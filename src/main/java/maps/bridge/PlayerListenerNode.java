/*
 * Extends PlayerListenerNodeStub and keeps the ClusterListenerImpl handed to its constructor as a
 * public final ClusterListener reference for later reads.
 */
package maps.bridge;

import app.permissions.ClusterListenerImpl;

import maps.polyline.PlayerListenerNodeStub;

public final class PlayerListenerNode 
extends PlayerListenerNodeStub {
  	public final MapDelegateHolder.ClusterListener clusterListener;

    public PlayerListenerNode(ClusterListenerImpl clusterListenerImpl) {
        super();
        this.clusterListener = clusterListenerImpl;
    }
}
