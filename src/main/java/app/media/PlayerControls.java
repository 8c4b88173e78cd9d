package app.media;

import com.google.android.exoplayer2.b2_2;

import org.jetbrains.annotations.NotNull;

import source.MediaSource;

/**
 * Volume is a float; the listener and media source must not be null.
 */
public interface PlayerControls {
    void pause();

    void play();

    void setListener(@NotNull b2_2.c_2 listener);

    void setMediaSource(@NotNull MediaSource mediaSource);

    void setVolume(float volume);

    void stop();
}
