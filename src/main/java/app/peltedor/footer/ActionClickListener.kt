/*
 * On click, runs m and p on the holder, then k(true) and l(true), in that order.
 */
package app.peltedor.footer

import android.view.View
import com.fentavio.peltedor.storylypresenter.storylyfooter.a_2

internal class ActionClickListener(
	private val holder: a_2.b_2
) : View.OnClickListener {
	override fun onClick(view: View) {
		holder.m()
		holder.p()
		holder.k(true)
		holder.l(true)
	}
}
