/*
 * Creates a KeyPairSource through a Kotlin suspend-style call, delivering the result through the
 * Continuation.
 */
package com.tormebex.crypto.factories;

import com.tormebex.crypto.KeyPairSource;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates a {@link KeyPairSource}.
 */
public interface KeyPairFactory {

    /**
     * The Object returned is either the result itself or the coroutine suspension marker.
     */
    @Nullable
    Object createKeyPair(@NotNull Continuation<? super KeyPairSource> continuation);
}
