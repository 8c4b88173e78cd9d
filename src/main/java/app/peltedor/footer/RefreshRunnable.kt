/*
 * A Runnable that does nothing but call d() on the held holder.
 */
package app.peltedor.footer

import com.fentavio.peltedor.storylypresenter.storylyfooter.a_2

internal class RefreshRunnable(
	private val holder: a_2.c_2
) : Runnable {
	override fun run() {
		holder.d()
	}
}
