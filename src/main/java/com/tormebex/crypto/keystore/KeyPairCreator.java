package com.tormebex.crypto.keystore;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import org.jetbrains.annotations.Nullable;

/**
 * Creates key pairs. generateKeyPair may return null instead of throwing, so callers must check
 * the result before use.
 */
public interface KeyPairCreator {

    /**
     * Generate a {@link KeyPair}.
     *
     * @return The generated {@link KeyPair}, or null.
     *
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     */
    @Nullable
    KeyPair generateKeyPair() throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException;
}
