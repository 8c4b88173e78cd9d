/*
 * Declares ExoPlayer controls: set a MediaSource and a Player.Listener, then play, pause, stop or
 * change the volume; every method returns void.
 */
package app.media;

import com.google.android.exoplayer2.Player;

import org.jetbrains.annotations.NotNull;

import com.google.android.exoplayer2.source.MediaSource;

public interface PlayerControls {
    void pause();

    void play();

    void setListener(@NotNull Player.Listener listener);

    void setMediaSource(@NotNull MediaSource mediaSource);

    void setVolume(float volume);

    void stop();
}
