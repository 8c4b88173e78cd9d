/*
 * Reads a long playback position and gets or replaces the i_2 parameters object.
 */
package app.playback;

import com.fentavio.peltedor.exoplayer2.common.i_2;

public interface PositionTracker {
    i_2 getPlaybackParameters();

    long getPositionUs();

    void setPlaybackParameters(i_2 playbackParameters);

}
