/*
 * Implements Preferences on top of an Android SharedPreferences, committing each write
 * asynchronously with apply() and reading with fixed defaults: 0 for longs, null for strings and
 * false for the one boolean.
 */
package app.prefs

import android.content.SharedPreferences

class AndroidPreferenceStore (
    private val androidSharedPreferences: SharedPreferences,
) : Preferences {

    /**
     * Takes the value before the key, unlike putString, so callers must keep this order.
     */
    override fun putLong(value: Long, key: String) {
        androidSharedPreferences.edit().putLong(key, value).apply()
    }

    override fun putString(key: String, value: String?) {
        androidSharedPreferences.edit().putString(key, value).apply()
    }

    override fun getLong(key: String) = androidSharedPreferences.getLong(key, 0L)

    /**
     * The boolean getter and setter take no key and always use KEY_REWARDS_PERMISSION, so only one
     * boolean can be stored.
     */
    override fun getBoolean() = androidSharedPreferences.getBoolean(KEY_REWARDS_PERMISSION, false)

    override fun setBoolean(value: Boolean) {
        androidSharedPreferences.edit().putBoolean(KEY_REWARDS_PERMISSION, value).apply()
    }

    override fun getString(key: String) = androidSharedPreferences.getString(key, null)

    companion object {
        private const val KEY_REWARDS_PERMISSION = "isPermissionPermanentlyBlocked"
    }

}
