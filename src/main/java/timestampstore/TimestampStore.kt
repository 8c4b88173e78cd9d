package timestampstore

import app.legacyprefs.SharedPreferencesStore
import timestamp.TimestampSource

/** The preferences and clock for the side menu's fetch times. */
class TimestampStore(val preferences: SharedPreferencesStore, val timestampSource: TimestampSource)
