package com.tormebex.oauth2.injector

import android.app.Application
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import appcontext.AppContextHolder
import java.security.KeyStore
import java.util.Arrays
import javax.crypto.KeyGenerator
import ne.o_2
import re.a_2
import auth.token.CompositeOAuthRepository
import auth.token.InMemoryTokenRepository
import auth.token.SecureTokenRepository

object OAuthRepositoryInjector {

    @JvmStatic
    fun createRepository(): CompositeOAuthRepository = CompositeOAuthRepository(
        inMemoryRepository = IN_MEMORY_REPO.value, secureRepository = createEncryptedStorage()
    )

    /**
     * The in-memory repository is created once and shared by every repository that
     * createRepository returns. The encrypted storage is rebuilt on each call.
     */
    private val IN_MEMORY_REPO = lazy {
        InMemoryTokenRepository()
    }
    /**
     * Creates the token repository backed by encrypted SharedPreferences.
     */
    @JvmStatic
    fun createEncryptedStorage(): SecureTokenRepository {

        val app: Application = AppContextHolder.application

        val keyGenSpec: KeyGenParameterSpec = h3.a_2.a

        // These checks accept only a 256-bit, GCM, encrypt-and-decrypt, no-padding spec. Each one
        // throws IllegalArgumentException before the keystore is touched.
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

        // A spec that requires user authentication must allow at least 1 second of validity. With
        // 0 or less, every operation would need authentication, and that is rejected.
        if (keyGenSpec.isUserAuthenticationRequired && keyGenSpec.userAuthenticationValidityDurationSeconds < 1) {
            throw java.lang.IllegalArgumentException(
                "per-operation authentication is not supported " + "(UserAuthenticationValidityDurationSeconds must be >0)"
            )
        }

        val keyAlias: String = keyGenSpec.keystoreAlias

        // Ensure keyalias exists in the keystore, generate new one if it doesn't exist
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The AndroidKeyStore must be loaded before it can be queried. It takes no stream or
        // password, hence null.
        keyStore.load(null)

        // The key is generated only when the alias is missing. Later calls reuse it, so changing
        // the spec does not replace a key that already exists.
        if (!keyStore.containsAlias(keyAlias)) {
            val keyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator.init(keyGenSpec)

            keyGenerator.generateKey()
        }

        val keyEncryptionScheme: EncryptedSharedPreferences.PrefKeyEncryptionScheme =
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
        val valueEncryptionScheme: EncryptedSharedPreferences.PrefValueEncryptionScheme =
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM

        qe.b_2.a
        o_2.e(qe.a_2(), true)
        o_2.f(qe.c_2())
        oe.a_2.a()

        val keyManagerBuilder = a_2.a_3()
        keyManagerBuilder.e = keyEncryptionScheme.e()
        // Names and values use separate keysets, stored under fixed names and bound to the same
        // keystore alias. Renaming a keyset leaves data written under the old one unreadable.
        val keyKeysetHandle = createKeysetHandle(
            builder = keyManagerBuilder,
            application = app,
            keysetName = "__androidx_security_crypto_encrypted_prefs_key_keyset__",
            keyAlias = keyAlias
        )

        val valueManagerBuilder = a_2.a_3()
        valueManagerBuilder.e = valueEncryptionScheme.e()
        val valueKeysetHandle = createKeysetHandle(
            builder = valueManagerBuilder,
            application = app,
            keysetName = "__androidx_security_crypto_encrypted_prefs_value_keyset__",
            keyAlias = keyAlias
        )

        // Names get deterministic AES256_SIV, so the same preference name always maps to the same
        // stored entry. Values use AES256_GCM.
        val deterministicAead: ne.c_2 = keyKeysetHandle.a(ne.c_2::class.java)
        val aead: ne.a_2 = valueKeysetHandle.a(ne.a_2::class.java)

        // The backing file name is fixed. Changing it starts from an empty store, and any tokens
        // already saved are no longer read.
        val keyEncryptedSharedPreferences = app.getSharedPreferences(
            "secret_shared_prefs", Context.MODE_PRIVATE
        )

        val sharedPreferences = EncryptedSharedPreferences(
            keyEncryptedSharedPreferences, aead, deterministicAead
        )

        return SecureTokenRepository(sharedPreferences)

    }

    private fun createKeysetHandle(
        builder: a_2.a_3,
        application: Application,
        keysetName: String,
        keyAlias: String
    ): ne.f_2 {
        builder.c(application, keysetName)
        val keyManagerUri = "android-keystore://$keyAlias"
        if (!keyManagerUri.startsWith("android-keystore://")) {
            throw java.lang.IllegalArgumentException("key URI must start with android-keystore://")
        }

        builder.c = keyManagerUri

        val keyManager: a_2 = synchronized(builder) {
            if (builder.c != null) {
                builder.d = builder.b()
            }
            builder.f = builder.a()
            a_2(builder)
        }

        return synchronized(keyManager) {
            keyManager.b.a()
        }
    }
}
