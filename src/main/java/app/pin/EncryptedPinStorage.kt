/*
 * Saves the PIN encrypted under a single preferences key and returns it decrypted. Any exception
 * from the cipher or the store comes back as Try.Failure instead of being thrown.
 */
package app.pin

import app.legacyprefs.PreferencesStore
import app.legacyprefs.SharedPreferencesStore
import app.result.Try
import com.tormebex.crypto.CryptographerEncryptor
import com.tormebex.crypto.StringCipher

class EncryptedPinStorage(
    whPreferences: SharedPreferencesStore,
    cryptographer: CryptographerEncryptor
) : PinLoginRepository {

    private val preferences: PreferencesStore = whPreferences
    /**
     * Only the StringCipher side of the injected encryptor is used.
     */
    private val cryptographer: StringCipher = cryptographer

    override fun savePin(pin: String): Try<Unit> = try {
        preferences.putString(KEY_PIN, cryptographer.encrypt(pin))
        Try.Success(Unit)
    } catch (e: Throwable) {
        Try.Failure(e)
    }

    override fun loadPin(): Try<String> = try {
        // Whatever getString yields for the key goes straight to decrypt, so a bad or absent value
        // ends as Failure.
        Try.Success(cryptographer.decrypt(preferences.getString(KEY_PIN)))
    } catch (e: Throwable) {
        Try.Failure(e)
    }

    override fun clearPin() {
        preferences.remove(KEY_PIN)
    }

    private companion object {
        /**
         * This key differs from the one in HashedPinStorage, so the two storages never overwrite
         * each other.
         */
        private const val KEY_PIN = "keyPinUserPin"
    }
}
