package com.tormebex.crypto.keystore;

import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import org.jetbrains.annotations.NotNull;

/**
 * Creates a {@link PublicKey} from raw key bytes.
 */
public interface PublicKeyFactory {

    /**
     * Generates a new public key from a raw key byte array.
     *
     * @param algorithm Standard name of the public-key algorithm (i.e. RSA or DH).
     * @param bytesKey The bytes making up the raw public object.
     * @return The {@link PublicKey} instance.
     * @throws NoSuchAlgorithmException In case a default provider doesn't support
     *  provided algorithm name.
     * @throws InvalidKeySpecException In case the provided byte key isn't a valid key.
     */
    @NotNull
    PublicKey createPublicKey(@NotNull String algorithm,
                                       @NotNull byte[] bytesKey) throws NoSuchAlgorithmException, InvalidKeySpecException;
}
