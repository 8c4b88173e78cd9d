package repository

import rateapp.RateAppConfiguration
import rateapp2.AppVersionProvider
import timestamp.TimestampSource

/**
 * Counts the events that lead to the rate prompt: an event counts when at least the configured
 * interval has passed since the last counted one.
 */
class Repository(
    private val preferences: AppVersionProvider,
    private val timestampProvider: TimestampSource,
    private val config: RateAppConfiguration
) {
    /** Counts this event, then tells whether the prompt is due. */
    fun hasEnoughEvents(): Boolean {
        val now = timestampProvider.currentTimestamp()
        if (now - preferences.getTriggeringEventsTime() >= config.minEventInterval) {
            preferences.setTriggeringEventsCount(preferences.getTriggeringEventsCount() + 1)
            preferences.setTriggeringEventsTime(now)
        }
        return preferences.shouldAskForRate() && preferences.getTriggeringEventsCount() >= config.eventsThreshold
    }

    /** After a prompt, events count again from zero. */
    fun resetState() = preferences.resetTriggeringEventsCount()
}
