package app.transition

import android.transition.Transition
import android.transition.TransitionManager
import android.view.ViewGroup

/**
 * Animates the next layout change of a view group.
 */
object TransitionUtils {
    @JvmStatic
    fun beginTransition(sceneRoot: ViewGroup, transition: Transition?) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
    }
}
