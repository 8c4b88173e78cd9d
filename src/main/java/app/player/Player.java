/*
 * Joins ExoPlayer's Player with PlaybackControl and adds source URL, volume, mute, state and seek
 * calls, plus a listener slot taking a BettingTvPresenter or null.
 */
package app.player;

import betting.tv.BettingTvPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Player extends com.google.android.exoplayer2.Player, PlaybackControl {
    void setSource(@NotNull String url);

    int getState();

    void prepare();

    void setListener(@Nullable BettingTvPresenter betsPresenter);

    void play();

    void mute();

    void seekToEnd();

    void stopPlayback();

    void setVolume(int volume);
}
