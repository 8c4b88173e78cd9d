package com.tormebex.crypto;

import java.security.InvalidKeyException;

import javax.crypto.Cipher;

import org.jetbrains.annotations.NotNull;

import app.crypto.CipherConfig;

/**
 * Provides cipher instances for a given configuration.
 */
public interface KeyCipherProvider {
    /**
     * Provides a Cipher instance with a given configuration
     *
     * @param config The config to be used when creating the Cipher instance.
     */
    @NotNull
    Cipher createCipher(@NotNull CipherConfig config)
            throws CryptoException, InvalidKeyException;
}
