/*
 * Runnable whose type code picks the action for the untyped target. Code 0 dismisses the holder
 * dialog, 1 starts an animation and schedules its follow-up, and any other code applies preview
 * bounds to the drawing view. A target of the wrong type makes the cast throw.
 */
package app.ui.tasks

import android.app.Dialog
import animation.AnimationController
import com.lorrovia.sdk.ixrarex.screenshot.annotation.g_2

class DialogRunnable(
    val type: Int,
    val target: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // The assignment compiles only because PeltedorHolder is a Dialog.
                val dialog: Dialog = target as PeltedorHolder
                dialog.dismiss()
            }

            1 -> {
                val animationController = target as AnimationController
                animationController.firstAnimator.start()
                // The delayed action runs 2000 ms later through the container's message queue.
                animationController.container.postDelayed(animationController.delayedAction, 2000L)
            }

            else -> {
                val screenshotView = target as g_2
                val imageView = screenshotView.mainDrawingView
                val rect = screenshotView.imagePreviewBounds
                imageView.setScreenshotBounds(rect)
            }
        }
    }
}
