/*
 * On click, animates the footer content's y from its current value to the root's height over 300
 * ms, with SlideOutAnimatorListener attached.
 */
package app.peltedor.footer

import android.animation.ObjectAnimator
import android.view.View

internal class SlideOutClickListener(
	private val owner: FooterView
) : View.OnClickListener {
	override fun onClick(view: View) {
		val target = owner.footerContent()
		val start = owner.root.height.toFloat()
		val animator = ObjectAnimator.ofFloat(target, "y", start)
		animator.duration = 300L
		animator.addListener(SlideOutAnimatorListener(owner))
		animator.start()
	}
}
