/*
 * Fetches the tab-bar configuration for a string key. As a compiled Kotlin suspend function, it
 * returns either the response or the suspension marker.
 */
package com.tormebex.tabbar.data.networking.client;

import app.tabbar.model.TabBarViewConfigurationResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TabBarApiClient {
    @Nullable
    Object fetchResponse(@NotNull String str, @NotNull Continuation<? super TabBarViewConfigurationResponse> continuation);
}
