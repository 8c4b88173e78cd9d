/*
 * Queues spring animations per stack index and starts them in a chain: index 0 runs at once, and
 * each later index is attached to the end of the previous index's last animation. Repeated enqueue
 * calls for one index append to its list, launchAll walks the map in insertion order, cancel stops
 * only running animations, and clear also empties the queue.
 */
package com.tormebex.yesno.presentation.view.stack.animations

import app.cards.swipe.presentation.view.stack.animations.AnimationQueue
import app.cards.swipe.presentation.view.stack.animations.PendingAnimation
import app.cards.swipe.presentation.view.stack.animations.PostponedLaunch

internal class PendingAnimationsManager: AnimationQueue {
    /**
     * The last entry in each index's list is the animation that index + 1 is attached to.
     */
    val pendingAnimations = mutableMapOf<Int, MutableList<PendingAnimation>>()

    override fun launchAll() {
        pendingAnimations.forEach {
            launchOrPostpone(it.key, it.value)
        }
    }

    override fun launchOrPostpone(index: Int, animations: List<PendingAnimation>) {
        val launchAnimations = {
            animations.forEach {
                it.animation.animateToFinalPosition(it.value)
            }
        }

        // If index - 1 has no entry, or an empty list, these animations are neither started nor
        // postponed.
        if (index != 0) {
            //postpone
            this.pendingAnimations[index - 1]?.lastOrNull()?.animation?.let { animation ->
                val postponedLaunch = PostponedLaunch(launchAnimations)
                animation.addEndListener(postponedLaunch)
            }
        } else {
            launchAnimations()
        }
    }

    override fun enqueue(index: Int, animations: List<PendingAnimation>) {

        // This looks up the entry keyed by index. If one exists, its list is appended to.
        val animationsForIndex = pendingAnimations[index]

        if (animationsForIndex != null) {
            animationsForIndex.addAll(animations)
        } else {
            pendingAnimations[index] = animations.toMutableList()
        }
    }

    override fun cancel() {
        pendingAnimations.forEach {
            it.value.forEach {
                if (it.animation.isRunning){
                    it.animation.cancel()
                }
            }
        }

    }

    override fun clear() {
        cancel()
        pendingAnimations.clear()
    }
}
