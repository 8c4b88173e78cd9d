/*
 * Lazily builds the PIN login repository and moves any PIN held in the encrypted store into the
 * hashed store. This work runs on the first read of pinLoginRepository.value, and later reads
 * return the same HashedPinStorage.
 */
package com.tormebex.pin.data.injectors

import com.tormebex.crypto.CryptographerEncryptor
import com.tormebex.crypto.injectors.FactoriesInjector
import app.result.Try
import app.hash.HasherFactory
import app.pin.EncryptedPinStorage
import app.pin.HashedPinStorage
import app.pin.PinLoginRepository
import preferences.WhPreferencesProvider

object PinLoginRepositoryInjector {

    val pinLoginRepository: Lazy<PinLoginRepository> = lazy {
        val preferences = WhPreferencesProvider.whPreferences()
        val sharedPreferencesStore = preferences

        val secretHolder = FactoriesInjector.cryptographerStateRepository.value
        val encryptedStorage =
            EncryptedPinStorage(whPreferences = sharedPreferencesStore, cryptographer = CryptographerEncryptor(secretHolder))
        val hashedStorage = HashedPinStorage(
            whPreferences = sharedPreferencesStore,
            hasher = HasherFactory()
        )
        // attempt to read old value in encrypted storage and write it hashed if it exists
        when (val loadedPin = encryptedStorage.loadPin()) {
            is Try.Failure -> Unit
            is Try.Success -> {
                val pin = loadedPin.value
                // An empty PIN is not copied, so the hashed store is left as it was.
                if(pin.isNotEmpty()) {
                    hashedStorage.savePin(pin)
                }
            }
        }
        // Runs whether loading succeeded or failed, so the encrypted copy is always cleared on
        // first access.
        encryptedStorage.clearPin()
        // A new HashedPinStorage over the same preferences is returned, so it reads the PIN saved
        // above.
        HashedPinStorage(
            whPreferences = sharedPreferencesStore,
            hasher = HasherFactory()
        )
    }
}
