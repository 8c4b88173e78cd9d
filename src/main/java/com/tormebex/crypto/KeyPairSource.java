package com.tormebex.crypto;

import java.security.Key;
import java.security.KeyStoreException;
import java.security.PublicKey;

import org.jetbrains.annotations.NotNull;

/**
 * Provides access to the private key and the public key
 * of a key pair.
 */
public interface KeyPairSource {

    /**
     * Provides the private {@link Key}.
     *
     * @return The key.
     * @throws CryptoException Signalise a problem in the source to give the key.
     */
    @NotNull
    Key getPrivateKey() throws CryptoException;

    /**
     * Provides the {@link PublicKey} of the pair.
     *
     * @return The key.
     * @throws CryptoException Signalise a problem in the source to give the key.
     */
    @NotNull
    PublicKey getPublicKey() throws CryptoException;

    /**
     * Resets the key pair.
     *
     * @throws KeyStoreException Signalise a problem in the source to reset the
     * key.
     */
    void reset() throws KeyStoreException;
}
