/*
 * Implements LoginSession by keeping a session ticket, an account key and a user key as strings in
 * SharedPreferences under three fixed keys. Each write or removal opens its own editor and
 * finishes with apply(), so the in-memory value changes at once while the disk write happens in
 * the background.
 */
package auth.storage

import android.content.SharedPreferences
import strings.StringUtils

class PreferencesTicketStore(private val sharedPreferences: SharedPreferences) : LoginSession {

    override fun clearTicket() {
        sharedPreferences.edit()
            .remove(PREF_KEY_TICKET)
            .apply()
    }

    override fun hasTicket(): Boolean {
        // A missing ticket is read as null before StringUtils.isNotEmpty judges it.
        return StringUtils.isNotEmpty(sharedPreferences.getString(PREF_KEY_TICKET, null))
    }

    override fun getAccountKey(): String? {
        return sharedPreferences.getString(PREF_KEY_ACCOUNT, null)
    }

    override fun getUserKey(): String? {
        return sharedPreferences.getString(PREF_KEY_USER, null)
    }

    override fun saveTicket(ticket: String) {
        sharedPreferences.edit()
            .putString(PREF_KEY_TICKET, ticket)
            .apply()
    }

    /**
     * A null accountKey stores nothing, because the SharedPreferences Editor treats a null string
     * as removing the key.
     */
    override fun setAccountKey(accountKey: String?) {
        sharedPreferences.edit()
            .putString(PREF_KEY_ACCOUNT, accountKey)
            .apply()
    }

    override fun clearUserKey() {
        sharedPreferences.edit()
            .remove(PREF_KEY_USER)
            .apply()
    }

    override fun setUserKey(userKey: String?) {
        sharedPreferences.edit()
            .putString(PREF_KEY_USER, userKey)
            .apply()
    }

    override fun clearAccountKey() {
        sharedPreferences.edit()
            .remove(PREF_KEY_ACCOUNT)
            .apply()
    }

    companion object {
        /**
         * Changing these keys strands any values already saved under the old ones.
         */
        private const val PREF_KEY_TICKET = "ktt"
        private const val PREF_KEY_ACCOUNT = "kai"
        private const val PREF_KEY_USER = "ku"
    }
}
