/*
 * Wraps one NavigableAction as an ActionableItem, and equals, hashCode and toString all defer to
 * that action, so two states are equal exactly when their actions are.
 */
package navigation2

import actionable.ActionableItem

/**
 * Used for navigation decisions.
 */
class NavigableState(override val action: NavigableAction) : ActionableItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigableState) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        return action.hashCode()
    }

    override fun toString(): String {
        return "NavigableState(action=$action)"
    }

}
