/*
 * Stores the footer root's current size on the action manager as a (width, height) pair, then
 * passes the event on through its d if that is set.
 */
package app.peltedor.footer

import android.view.MotionEvent
import android.view.View

internal class ActionTouchListener(
	private val owner: FooterView
) : View.OnTouchListener {
	override fun onTouch(
		view: View,
		event: MotionEvent
	): Boolean {
		val actionManager = owner.actionManager
		val parentArea = Pair(
			owner.footerRoot().width,
			owner.footerRoot().height
		)
		actionManager.a_5 = parentArea
		actionManager.d?.a(event)
		// Returning true consumes the event, so later events of the gesture keep arriving here.
		return true
	}
}
