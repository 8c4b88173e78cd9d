package actionable

import navigation2.NavigableAction

/**
 * A piece of screen state that leads somewhere when used.
 */
interface ActionableItem {
    val action: NavigableAction

    fun toAction(): NavigableAction = action
}
