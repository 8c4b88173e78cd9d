/*
 * One click listener serves three unrelated targets, chosen by kind. 0 resets a FooterView, 1
 * forwards to ForceUpgradeFragment.onClick, and any other value stops a BettingTvFragment
 * presenter's player if it is active.
 */
package app.peltedor.footer

import android.view.View
import betting.tv.BettingTvFragment
import com.tormebex.config.fragments.ForceUpgradeFragment

internal class SwitchClickListener(
	private val kind: Int,
	private val target: Any
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				val owner = target as FooterView
				owner.resetState()
			}
			1 -> {
				val fragment = target as ForceUpgradeFragment
				ForceUpgradeFragment.onClick(fragment, view)
			}
			else -> {
				val fragment = target as BettingTvFragment
				val i = BettingTvFragment.ZERO
				val presenter = fragment.presenter
				val player = presenter.player
				if (player.isActive()) {
					player.stop()
				}
			}
		}
	}
}
