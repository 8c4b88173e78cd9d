/*
 * Extends ExoPlayerNodeStub and stores the h0_2 constructor argument in a public final
 * TileListener field.
 */
package maps.bridge;

import com.fentavio.peltedor.exoplayer2.core.h0_2;

import maps.polyline.ExoPlayerNodeStub;

public final class ExoPlayerNode
extends ExoPlayerNodeStub {
    public final MapDelegateHolder.TileListener tileListener;

    public ExoPlayerNode(h0_2 tileListenerImpl) {
        this.tileListener = tileListenerImpl;
    }
}
