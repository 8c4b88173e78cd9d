/*
 * Configures a key pair generator for a 2048-bit key under a fixed alias. The key can be used for
 * encryption and decryption, with SHA-256 or SHA-512 digests and PKCS#1 padding. Its certificate
 * gets a fixed subject, serial number one and the validity window the caller passes in.
 */
package com.tormebex.crypto.keystore

import android.annotation.TargetApi
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.crypto.CertificateConstants
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.util.Date

/**
 * KeyGenParameterSpec exists from API level 23, so this initializer is for devices at that level
 * or above.
 */
@TargetApi(android.os.Build.VERSION_CODES.M)
internal class KeyGenParameterSpecInitializer : KeyPairGeneratorInitializer {

    override fun initialize(keyPairGenerator: KeyPairGenerator, keyValidityStartTime: Date, keyValidityEndTime: Date) {
        val purposes = KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
        // This must match the alias AndroidKeyStoreKeyProvider reads and deletes.
        val builder = KeyGenParameterSpec.Builder("whAlias", purposes)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)

        // The key store accepts only the paddings registered here, so ciphers using this key must
        // use PKCS1 padding.
        val paddingScheme = KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1
        keyPairGenerator.initialize(builder.setCertificateSubject(CertificateConstants.certificateSubject)
                .setCertificateSerialNumber(BigInteger.ONE)
                .setKeyValidityStart(keyValidityStartTime)
                .setKeyValidityEnd(keyValidityEndTime)
                .setEncryptionPaddings(paddingScheme)
                .setKeySize(2048)
                .build())
    }
}
