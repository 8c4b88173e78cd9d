package com.tormebex.crypto;

import org.jetbrains.annotations.NotNull;

/**
 * Turns strings into an encrypted string form and back. Both directions report failure through
 * CryptoException and are annotated not to return null.
 */
public interface StringCipher {

    /**
     * Encrypt a String.
     *
     * @param cipherText String to be encrypted.
     *
     * @return Encrypted form.
     */
    @NotNull
    String encrypt(@NotNull String cipherText) throws CryptoException;

    /**
     * Decrypt a String back from its encrypted form
     *
     * @param decipherText Encrypted referenced object.
     *
     * @return Decrypted form.
     */
    @NotNull
    String decrypt(@NotNull String decipherText) throws CryptoException;
}
