package rateapp2

/**
 * The rate prompt's stored state; the version it knows is the one it was last shown on.
 */
interface AppVersionProvider : AppVersionProviderSdk {
    fun getWasAlreadyShown(): String
    fun setWasAlreadyShown(appVersion: String)
    fun shouldAskForRate(): Boolean
    fun setShouldAskForRate(shouldAsk: Boolean)
    fun getTriggeringEventsCount(): Int
    fun setTriggeringEventsCount(count: Int)
    fun resetTriggeringEventsCount()
    fun markPositiveRatingChosen()
    fun getTriggeringEventsTime(): Long
    fun setTriggeringEventsTime(time: Long)

    override fun versionName(): String = getWasAlreadyShown()

    override fun setPlayStoreVersion(version: String) = setWasAlreadyShown(version)
}
