/*
 * Supplies a Cipher on demand and signals failure with CryptoException instead of returning null.
 */
package com.tormebex.crypto;

import javax.crypto.Cipher;

import org.jetbrains.annotations.NotNull;

public interface CipherProvider {
    @NotNull
    Cipher provideCipher() throws CryptoException;
}
