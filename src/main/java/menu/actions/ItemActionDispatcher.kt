package menu.actions

import items.ItemHolder
import items.ItemPair
import items.ItemWrapper
import menu.SideMenuItem
import menuitems.ActionableMenuItem

/** Runs what a tapped side menu item exposes: a media item's play/stop, an item's actions, or a message for its parent's topic. */
interface ItemActionDispatcher {
    fun handleActionMenu(menuAction: ItemWrapper)

    fun handleExposedActions(menuAction: ItemHolder)

    fun publishMessage(menuAction: ItemPair)
}

/** Log tag of the side menu's action handling. */
object ActionLog {
    const val tag = "SideMenuAction"
}

/** A playing media item's tap runs its second action (stop) instead of its first (play). */
internal fun ActionableMenuItem.hasSecondary(): Boolean = isPlaying

/** The item's kind, as the CMS names it in its slug (e.g. "qr-reader"). */
internal fun SideMenuItem.kind(): String = slug
