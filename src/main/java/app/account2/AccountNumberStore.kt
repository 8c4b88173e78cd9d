/*
 * Keeps the account number under the key "accountNum" in a preferences store, and reads back every
 * stored preference, cast unchecked, as the params string map.
 */
package app.account2

import app.legacyprefs.PreferencesStore
import app.legacyprefs.SharedPreferencesStore

class AccountNumberStore(
    whPreferences: SharedPreferencesStore
) : AccountStore {
    private val preferences: PreferencesStore = whPreferences

    override fun setAccountNum(accountNum: String) {
        preferences.putString("accountNum", accountNum)
    }

    @Suppress("UNCHECKED_CAST")
    override val params: Map<String, String>
        get() = preferences.all as Map<String, String>
}
