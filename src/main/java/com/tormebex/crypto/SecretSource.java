package com.tormebex.crypto;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.crypto.CryptoState;

/**
 * Provides access to a secret.
 */
public interface SecretSource {

    /**
     * Obtain the secret given by the source.
     *
     * @return The secret as a {@link CryptoState}.
     */
    Object fetchSecret(@NotNull Continuation<? super CryptoState> continuation);
}
