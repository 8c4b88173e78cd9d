/*
 * Type 0 calls o0 on the story view, then calls K on what m0 returns for the selected group index,
 * and skips K when that is null. Other types start the controller's second animator.
 */
package app.ui.tasks

import animation.AnimationController
import com.fentavio.peltedor.storylypresenter.d_2

class StoryRunnable(
    val type: Int,
    val target: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val peltedorView = target as d_2
                peltedorView.o0()
                peltedorView.m0(peltedorView.getSelectedPeltedorGroupIndex())?.K()
            }

            else -> {
                val animationController = target as AnimationController
                animationController.secondAnimator.start()
            }
        }
    }
}
