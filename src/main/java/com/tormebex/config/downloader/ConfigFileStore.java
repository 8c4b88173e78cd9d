/*
 * Stores a byte array and hands back a Uri; both getUri and saveToUri may return null.
 */
package com.tormebex.config.downloader;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigFileStore {
    void clear();

    @Nullable
    Uri getUri();

    @Nullable
    Uri saveToUri(@NotNull byte[] bytes);
}
