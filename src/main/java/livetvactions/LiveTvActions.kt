/*
 * Holds a ready-made LIVE_TV action with the stop target, which stops the live TV when dispatched
 * on a screen that hosts it.
 */
package livetvactions

import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import livetv.target.LiveTvTargets

/**
 * Live TV actions the app dispatches itself.
 */
object LiveTvActions {
    @JvmField
    val CLOSE_LIVE_TV = ExposedAction(ExposedAction.ExposedActionSpec().apply {
        type = ActionType.LIVE_TV
        target = LiveTvTargets.LIVE_TV_STOP.getTarget()
    })
}
