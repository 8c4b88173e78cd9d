/*
 * Playback lifecycle calls, which Player extends with more controls.
 */
package app.player;

public interface PlaybackControl {
    void start();

    void pause();

    void stop();

    void release();

    void seekToStart();

    void reset();
}
