/*
 * Wraps an exposed action as both an intent and an effect.
 */
package app.tabbar

import com.tormebex.core.arch.Effect
import com.tormebex.core.arch.Intent2
import com.tormebex.util.model.ExposedAction

data class ExecuteExposedAction(
    val exposedAction: ExposedAction,
) : Intent2, Effect
