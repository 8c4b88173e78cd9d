/*
 * Maps a primary button state to navigable content, keeping its text and using an unknown journey
 * when its action is not a NavigableAction.
 */
package app.myaccount

import com.tormebex.myaccount.arch.model.JourneyId
import com.tormebex.uikit.material.primarybutton.PrimaryButtonState
import navigation2.NavigableAction

internal fun PrimaryButtonState.toNavigableContentState() = NavigableContentState(
    content = this.content,
    action = this.action as? NavigableAction
        ?: NavigableAction.JourneyAction(JourneyId.UNKNOWN)
)
