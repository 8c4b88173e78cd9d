/*
 * Adapts an optional KeyPairAccess to the KeyPairSource contract. A missing pair or a missing key
 * becomes a CryptoException, so callers never receive a null key.
 */
package com.tormebex.crypto.keystore;

import com.tormebex.crypto.CryptoException;
import com.tormebex.crypto.KeyPairSource;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides the keys of a key pair, failing when no pair is available.
 */
public final class KeyStoreKeySource implements KeyPairSource {

    @Nullable
    public final KeyPairAccess keyPair;

    /**
     * The parameter type is KeyPairBasedKeyProvider, stored in a KeyPairAccess field, and null is
     * accepted, so any failure is put off until a key is requested.
     */
    public KeyStoreKeySource(@Nullable KeyPairBasedKeyProvider keyPair) {
        this.keyPair = keyPair;
    }

    @NotNull
    @Override
    public Key getPrivateKey() throws CryptoException {
        // A null pair and a null key from the pair both end in the same exception below, so
        // callers cannot tell the two cases apart.
        PrivateKey keyPairKey = this.keyPair == null
            ? null
            : this.keyPair.getPrivateKey();

        if (keyPairKey == null) {
            throw new CryptoException("Key pair not available");
        }

        return keyPairKey;
    }

    @NotNull
    @Override
    public PublicKey getPublicKey() throws CryptoException {
        PublicKey keyPairKey = this.keyPair == null
            ? null
            : this.keyPair.getPublicKey();

        if (keyPairKey == null) {
            throw new CryptoException("Key pair not available");
        }

        return keyPairKey;
    }

    /**
     * reset does nothing, so the pair stays as given and the KeyStoreException allowed by the
     * interface is never thrown here.
     */
    @Override
    public void reset() { }
}
