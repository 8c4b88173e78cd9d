package prefs

import app.prefs.Preferences

/**
 * The force app upgrade repository: the preferences in which the last check of the upgrade
 * screen is kept ("lastUpdateScreenCheckTime", read by BottomSheetBinding).
 */
class UpdateCheckPreferences(@JvmField val store: Preferences)
