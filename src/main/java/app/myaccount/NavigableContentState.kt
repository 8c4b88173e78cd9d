/*
 * Holds text content and its navigation action, which default to empty text and an unknown
 * journey.
 */
package app.myaccount

import com.tormebex.myaccount.arch.model.JourneyId
import actionable.ActionableItem as NavigableContent
import navigation2.NavigableAction

data class NavigableContentState(
    val content: String = "",
    override val action: NavigableAction = NavigableAction.JourneyAction(JourneyId.UNKNOWN)
) : NavigableContent
