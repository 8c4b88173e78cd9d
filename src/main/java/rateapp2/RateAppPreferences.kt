/*
 * Keeps rate-app prompt state in a preferences store: the version it was last shown for, whether
 * to ask, a triggering event count and time, and whether a positive rating was chosen. Each
 * AppVersionProvider method reads or writes one key from the companion object, so callers share
 * this state only through the store.
 */
package rateapp2

import app.legacyprefs.PreferencesStore
import app.legacyprefs.SharedPreferencesStore

class RateAppPreferences(
    sharedPreferences: SharedPreferencesStore
) : AppVersionProvider {

    private val preferences: PreferencesStore = sharedPreferences

    /**
     * Falls back to reading an int when getString throws and returns its decimal text, so a stored
     * 3 comes back as "3". Any exception triggers the fallback, not only a type mismatch.
     */
    override fun getWasAlreadyShown() = try {
        preferences.getString(WAS_ALREADY_SHOWN)
    } catch (e: Exception) {
        // The value may still be stored as an int
        preferences.getInt(WAS_ALREADY_SHOWN).toString()
    }

    override fun setWasAlreadyShown(appVersion: String) = preferences.putString(WAS_ALREADY_SHOWN, appVersion)

    /**
     * Passes true as the default value to getBoolean.
     */
    override fun shouldAskForRate() = preferences.getBoolean(SHOULD_ASK_FOR_RATE, true)

    override fun setShouldAskForRate(shouldAsk: Boolean) = preferences.putBoolean(SHOULD_ASK_FOR_RATE, shouldAsk)

    override fun getTriggeringEventsCount() = preferences.getInt(TRIGGERING_EVENTS_COUNT)

    override fun setTriggeringEventsCount(count: Int) = preferences.putInt(count, TRIGGERING_EVENTS_COUNT)

    /**
     * Writes 0 through the setter, so it uses the same key and argument order.
     */
    override fun resetTriggeringEventsCount() = setTriggeringEventsCount(0)

    override fun markPositiveRatingChosen() = preferences.putBoolean(POSITIVE_RATING_OPTION_ALREADY_CHOSEN, true)

    override fun getTriggeringEventsTime() = preferences.getLong(TRIGGERING_EVENTS_TIME)

    override fun setTriggeringEventsTime(time: Long) = preferences.putLong(time, TRIGGERING_EVENTS_TIME)

    /**
     * These strings name the stored entries; renaming one leaves values saved under the old name
     * unread.
     */
    companion object {
        private const val WAS_ALREADY_SHOWN = "rateAppWasAlreadyShown"
        private const val SHOULD_ASK_FOR_RATE = "rateAppShouldAskForRate"
        private const val TRIGGERING_EVENTS_COUNT = "rateAppTriggeringEventsCount"
        private const val TRIGGERING_EVENTS_TIME = "rateAppTriggeringEventsTime"
        private const val POSITIVE_RATING_OPTION_ALREADY_CHOSEN = "positiveRatingOptionAlreadyChosen"
    }
}
