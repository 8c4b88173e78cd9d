package app.launch

import android.content.Context

/**
 * Starts a screen from the given context.
 */
interface Launcher {
    fun launch(context: Context)
}
