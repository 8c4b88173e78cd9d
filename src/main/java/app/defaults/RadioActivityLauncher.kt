package app.defaults

/**
 * The intent action that opens the radio player screen; the manifest gives it to RadioActivity.
 */
object RadioActivityLauncher {
    const val ACTION = "com.tormebex.radio.OPEN_PLAYER"
}
