/*
 * Stores only a hash of the PIN under its own preferences key, so loadPin returns the stored hash
 * and never the PIN. To check an entered PIN, hash it with the same hasher and compare.
 */
package app.pin

import app.legacyprefs.PreferencesStore
import app.legacyprefs.SharedPreferencesStore
import app.result.Try
import app.hash.Hasher
import app.hash.HasherFactory

class HashedPinStorage(
    whPreferences: SharedPreferencesStore,
    hasher: HasherFactory
) : PinLoginRepository {

    private val preferences: PreferencesStore = whPreferences
    private val hasher: Hasher = hasher

    override fun savePin(pin: String): Try<Unit> = try {
        preferences.putString(KEY_PIN, hasher.hash(pin))
        Try.Success(Unit)
    } catch (e: Throwable) {
        Try.Failure(e)
    }

    override fun loadPin(): Try<String> = try {
        // No reverse step here; only a failure of the store is turned into Failure.
        Try.Success(preferences.getString(KEY_PIN))
    } catch (e: Throwable) {
        Try.Failure(e)
    }

    override fun clearPin() {
        preferences.remove(KEY_PIN)
    }

    private companion object {
        private const val KEY_PIN = "keyPinUserPinHashed"
    }
}
