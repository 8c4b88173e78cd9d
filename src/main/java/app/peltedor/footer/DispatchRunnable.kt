/*
 * One Runnable serves three unrelated jobs, chosen by kind: 0 sets a footer holder's b to
 * NotShowing, 1 calls c(null) on the pending object's b, and any other value sets a
 * JoinOrDepositButton to GONE.
 */
package app.peltedor.footer

import android.view.View
import com.fentavio.peltedor.storylypresenter.storylyfooter.a_2
import com.google.firebase.messaging.o0_2
import com.tormebex.account.view.widget.JoinOrDepositButton

internal class DispatchRunnable(
	private val kind: Int,
	private val target: Any
) : Runnable {
	override fun run() {
		// Each branch casts target without a check, so a kind paired with the wrong target type
		// throws ClassCastException.
		when (kind) {
			0 -> {
				val holder = target as a_2.a_3
				holder.b = a_2.d_2.NotShowing
			}
			1 -> {
				val pending = target as o0_2.a_2
				val localPresentationEvent = pending.a
				val action = localPresentationEvent.action
				val handler = pending.b
				handler.c(null)
			}
			else -> {
				val view = target as JoinOrDepositButton
				val defaultChildIndex = JoinOrDepositButton.DEFAULT_CHILD_INDEX
				view.visibility = View.GONE
			}
		}
	}
}
