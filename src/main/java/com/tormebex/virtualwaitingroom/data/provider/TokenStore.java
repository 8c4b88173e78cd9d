/*
 * Synchronous token storage. getToken may return null, and hasToken answers without reading the
 * token.
 */
package com.tormebex.virtualwaitingroom.data.provider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TokenStore {
    void saveToken(@NotNull String token);

    @Nullable
    String getToken();

    void clearToken();

    boolean hasToken();
}
