package app.dispatch

import android.content.Context

/**
 * Opens a screen from the given context, optionally with a uri for it to show.
 */
interface ScreenLauncher {
    fun launch(context: Context, uri: String?)
}
