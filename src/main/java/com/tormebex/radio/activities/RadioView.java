package com.tormebex.radio.activities;

import app.radio2.RadioStation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every show method except showMessage takes the whole RadioStation; setTitle alone accepts null,
 * the rest reject it.
 */
public interface RadioView {
    void close();

    void hideLoading();

    void setTitle(@Nullable String str);

    void showError(@NotNull RadioStation radioStation);

    void showLoading();

    void showMessage(@NotNull String str);

    void showNowPlaying(@NotNull RadioStation radioStation);

    void showPlayer(@NotNull RadioStation radioStation);

    void showQueue(@NotNull RadioStation radioStation);

    void showStation(@NotNull RadioStation radioStation);
}
