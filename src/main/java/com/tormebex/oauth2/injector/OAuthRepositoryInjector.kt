/*
 * Builds the token repository as a composite of one process-wide in-memory store and an encrypted
 * SharedPreferences store. createRepository reuses the lazily made InMemoryTokenRepository but
 * calls createEncryptedStorage every time. That call validates the master key spec, makes sure the
 * key exists in the Android Keystore, then opens the encrypted preferences file.
 */
package com.tormebex.oauth2.injector

import android.app.Application
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import appcontext.AppContextHolder
import java.security.KeyStore
import java.util.Arrays
import javax.crypto.KeyGenerator
import androidx.security.crypto.MasterKeys
import auth.token.CompositeOAuthRepository
import auth.token.InMemoryTokenRepository
import auth.token.SecureTokenRepository

internal object OAuthRepositoryInjector {

    @JvmStatic
    fun createRepository(): CompositeOAuthRepository = CompositeOAuthRepository(
        inMemoryOAuthRepository = inMemoryRepo.value, persistentOauthRepository = createEncryptedStorage()
    )

    /**
     * The lazy delegate is synchronized by default, so every composite repository shares the
     * instance created on first access.
     */
    val inMemoryRepo = lazy {
        InMemoryTokenRepository()
    }
    /**
     * Creates the token repository backed by encrypted SharedPreferences.
     */
    @JvmStatic
    fun createEncryptedStorage(): SecureTokenRepository {

        val app: Application = AppContextHolder.application

        // This is the fixed security-crypto master key spec. The checks below throw
        // IllegalArgumentException unless it is 256-bit, GCM only, encrypt and decrypt, NoPadding
        // only, and free of per-operation user authentication.
        val keyGenSpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC

        if (keyGenSpec.keySize != 256) {
            throw java.lang.IllegalArgumentException(
                "invalid key size, want 256 bits got ${keyGenSpec.keySize} bits"
            )
        }

        if (!Arrays.equals(keyGenSpec.blockModes, arrayOf("GCM"))) {
            throw java.lang.IllegalArgumentException(
                "invalid block mode, want GCM got ${Arrays.toString(keyGenSpec.blockModes)}"
            )
        }

        // Purposes is a bit mask compared with !=, so a spec that adds any further purpose fails
        // even though it contains both of these.
        val expectedPurpose: Int = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        if (keyGenSpec.purposes != expectedPurpose) {
            throw java.lang.IllegalArgumentException(
                "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ${keyGenSpec.purposes}"
            )
        }

        if (!Arrays.equals(keyGenSpec.encryptionPaddings, arrayOf("NoPadding"))) {
            throw java.lang.IllegalArgumentException(
                "invalid padding mode, want NoPadding got ${Arrays.toString(keyGenSpec.encryptionPaddings)}"
            )
        }

        // A key that needs user authentication passes only with a validity window of at least one
        // second. A key without user authentication passes whatever the duration.
        if (keyGenSpec.isUserAuthenticationRequired && keyGenSpec.userAuthenticationValidityDurationSeconds < 1) {
            throw java.lang.IllegalArgumentException(
                "per-operation authentication is not supported " + "(UserAuthenticationValidityDurationSeconds must be >0)"
            )
        }

        val keyAlias: String = keyGenSpec.keystoreAlias

        // Ensure keyalias exists in the keystore, generate new one if it doesn't exist
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // AndroidKeyStore is loaded with a null parameter, and containsAlias would throw
        // KeyStoreException on an unloaded store.
        keyStore.load(null)

        // The key is generated only when the alias is missing, so later calls and restarts reuse
        // it. A new key could not decrypt values saved under the old one.
        if (!keyStore.containsAlias(keyAlias)) {
            val keyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator.init(keyGenSpec)

            keyGenerator.generateKey()
        }

        // Names get deterministic AES256_SIV, so the same preference name always maps to the same
        // stored entry. Values use AES256_GCM. The backing file name is fixed. Changing it starts
        // from an empty store, and any tokens already saved are no longer read.
        val sharedPreferences = EncryptedSharedPreferences.create(
            "secret_shared_prefs", keyAlias, app,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        // create declares SharedPreferences as its return type, so the cast narrows it to the type
        // SecureTokenRepository takes.
        return SecureTokenRepository(sharedPreferences as EncryptedSharedPreferences)

    }

}
