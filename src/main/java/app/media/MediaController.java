/*
 * Declares URL-based playback control: load a URL, prepare, set speed, stop and release, plus
 * registering a PlaybackCallback.
 */
package app.media;

import org.jetbrains.annotations.NotNull;

import playback.PlaybackCallback;

public interface MediaController {
    void loadUrl(@NotNull String url);

    void prepare();

    void release();

    void setCallback(@NotNull PlaybackCallback playbackCallback);

    void setSpeed(float speed);

    void stop();
}
