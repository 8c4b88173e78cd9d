package app.player;

import com.google.android.exoplayer2.o_2;

import betting.tv.BettingTvPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds source, state, volume and listener control to the basic playback commands.
 */
public interface Player extends o_2, PlaybackControl {
    void setSource(@NotNull String url);

    int getState();

    void prepare();

    /**
     * A null listener is allowed.
     */
    void setListener(@Nullable BettingTvPresenter betsPresenter);

    void play();

    void mute();

    void seekToEnd();

    void setVolume(int volume);
}
