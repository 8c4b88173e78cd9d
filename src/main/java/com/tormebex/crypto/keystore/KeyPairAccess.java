package com.tormebex.crypto.keystore;

import java.security.PrivateKey;
import java.security.PublicKey;

import org.jetbrains.annotations.NotNull;

/**
 * Provides access to the keys of a key pair.
 */
public interface KeyPairAccess {

    /**
     * Provide the public side of the key pair.
     *
     * @return The {@link PublicKey} instance.
     */
    @NotNull
    PublicKey getPublicKey();

    /**
     * Provide the private side of the key pair.
     *
     * @return The {@link PrivateKey} instance.
     */
    @NotNull
    PrivateKey getPrivateKey();
}
