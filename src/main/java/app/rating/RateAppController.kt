package app.rating

import rateapp2.RateAppPreferences
import storage.AppStorage

/** The rate prompt's answers, where they are stored and how they are tracked. */
class RateAppController(
    val callbacks: RateAppCallbacks,
    val preferences: RateAppPreferences,
    val logger: AppStorage
)

internal object RateAppLogger {
    const val TAG = "RateApp"
}
