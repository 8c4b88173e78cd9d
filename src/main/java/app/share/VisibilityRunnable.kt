package app.share

import android.view.View

/**
 * Sets the view's visibility first, then runs the optional onEnd callback.
 */
internal class VisibilityRunnable(
    val view: View,
    val visibility: Int,
    val onEnd: (() -> Unit)?
) : Runnable {
    override fun run() {
        view.visibility = visibility
        onEnd?.invoke()
    }
}
