package com.tormebex.crypto.keystore;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides access to key store methods in order to handle
 * keys from a key store.
 */
public interface KeyStoreAccess {

    /**
     * Load the key store.
     *
     * @throws IllegalArgumentException
     * @throws IOException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     */
    void load() throws IllegalArgumentException, IOException,
            NoSuchAlgorithmException, CertificateException;

    /**
     * Deletes the entry tied to the given alias.
     *
     * @param alias The alias of the entry.
     */
    void deleteEntry(@NotNull String alias) throws KeyStoreException;

    /**
     * Obtains the certificate tied to the given alias.
     */
    @NotNull
    Certificate getCertificate(@NotNull String alias)
            throws KeyStoreException;

    /**
     * Obtains the key tied to the given alias.
     */
    @Nullable
    Key getKey(@NotNull String alias) throws KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException;
}
