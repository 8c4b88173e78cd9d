/*
 * Type 0 clears the holder's story groups with an empty list. Any other type sets the animation
 * controller's state to 2, and the target is cast to match.
 */
package app.ui.tasks

import animation.AnimationController

class ListRunnable(
    val type: Int,
    val target: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val peltedorHolder = target as PeltedorHolder
                peltedorHolder.updateGroups(emptyList())
            }

            else -> {
                val animationController = target as AnimationController
                animationController.updateState(2)
            }
        }
    }
}
