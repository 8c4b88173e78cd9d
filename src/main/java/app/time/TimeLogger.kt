package app.time

/**
 * Tells which version of the app runs now, so that a screen can tell a first start after an
 * update from the starts before it.
 */
interface TimeLogger {
    val versionCode: Long
}
