/*
 * Runnable that hides the given layout by setting it to GONE.
 */
package app.peltedor.layer

import android.view.View
import android.widget.RelativeLayout

class HideViewRunnable(private val view: RelativeLayout) : Runnable {
    override fun run() {
        view.visibility = View.GONE
    }
}
