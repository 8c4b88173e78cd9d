/*
 * Stores the access and refresh tokens as strings under two fixed keys in the encrypted shared
 * preferences it is given. Writes use apply, so they are committed asynchronously. Getters return
 * an empty string when a key is absent.
 */
package auth.token

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

internal class SecureTokenRepository(sharedPreferences: EncryptedSharedPreferences) :
    AuthRepository {

    private val preferences: SharedPreferences = sharedPreferences

    override fun clear() {
        // Removes every key in this preferences file, not only the two token keys.
        preferences.edit().clear().apply()
    }

    override fun saveAccessToken(accessToken: String) {
        preferences.edit().putString(KEY_OAT, accessToken).apply()
    }

    override fun getRefreshToken(): String = preferences.getString(KEY_ORT, "").orEmpty()

    /**
     * Checks only whether the key exists, so a stored empty string still counts as present.
     */
    override fun hasRefreshToken(): Boolean = preferences.contains(KEY_ORT)

    override fun getAccessToken(): String = preferences.getString(KEY_OAT, "").orEmpty()

    override fun saveRefreshToken(refreshToken: String) {
        preferences.edit().putString(KEY_ORT, refreshToken).apply()
    }

    companion object {

        private val TAG = AuthRepository::class.java.simpleName

        private const val KEY_OAT = "koat"
        private const val KEY_ORT = "kort"
    }
}
