package com.tormebex.radio.activities;

import app.radio2.RadioStation2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every show method except showMessage takes the whole RadioStation2; setTitle alone accepts null,
 * the rest reject it.
 */
public interface RadioView {
    void close();

    void hideLoading();

    void setTitle(@Nullable String str);

    void showError(@NotNull RadioStation2 radioStation2);

    void showLoading();

    void showMessage(@NotNull String str);

    void showNowPlaying(@NotNull RadioStation2 radioStation2);

    void showPlayer(@NotNull RadioStation2 radioStation2);

    void showQueue(@NotNull RadioStation2 radioStation2);

    void showStation(@NotNull RadioStation2 radioStation2);
}
