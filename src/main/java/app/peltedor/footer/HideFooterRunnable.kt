/*
 * Hides the holder's view a with GONE, so it also stops taking layout space.
 */
package app.peltedor.footer

import android.view.View
import com.fentavio.peltedor.storylypresenter.storylyfooter.a_2

internal class HideFooterRunnable(
	private val holder: a_2.a_3
) : Runnable {
	override fun run() {
		holder.a.visibility = View.GONE
	}
}
