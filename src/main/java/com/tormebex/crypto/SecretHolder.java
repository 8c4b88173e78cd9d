package com.tormebex.crypto;

import org.jetbrains.annotations.NotNull;

import app.crypto.CryptoState;

/**
 * Holds a secret as a {@link CryptoState}.
 */
public interface SecretHolder {

    /**
     * Obtain the stored crypto state.
     *
     * Use {@link #setSecret} to set the state.
     *
     * @return The crypto state.
     */
    @NotNull
    CryptoState getSecret();

    /**
     * Set the crypto state.
     *
     * @param state The state to be stored.
     */
    void setSecret(@NotNull CryptoState state);
}
