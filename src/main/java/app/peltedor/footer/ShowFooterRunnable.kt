/*
 * Sets the holder's b to NotHiding, then makes its view a visible.
 */
package app.peltedor.footer

import android.view.View
import com.fentavio.peltedor.storylypresenter.storylyfooter.a_2

internal class ShowFooterRunnable(
	private val holder: a_2.a_3
) : Runnable {
	override fun run() {
		holder.b = a_2.d_2.NotHiding
		holder.a.visibility = View.VISIBLE
	}
}
