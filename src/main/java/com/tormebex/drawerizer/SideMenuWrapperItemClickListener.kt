package com.tormebex.drawerizer

import items.ItemHolder
import items.ItemPair
import items.ItemWrapper
import menu.SideMenuItem
import menuitems.ActionableMenuItem
import menuitems.ExpandableItem

/**
 * A tapped drawer item runs what it exposes through the wrapper's action handler: a media item
 * plays or stops, a child of a group with a message-bus topic publishes its value, any other item
 * runs its actions and closes the drawer. A group only opens its submenu, which SideMenuView does.
 */
class SideMenuWrapperItemClickListener(private val wrapper: SideMenuWrapper) : (SideMenuItem) -> Unit {
    override fun invoke(item: SideMenuItem) {
        val parent = wrapper.sideMenu.items.firstOrNull { it.id == item.parentId }
        when {
            item is ExpandableItem -> Unit
            item is ActionableMenuItem -> wrapper.sideMenuAction.handleActionMenu(ItemWrapper(item))
            parent != null && parent.data.containsKey("topic") ->
                wrapper.sideMenuAction.publishMessage(ItemPair(parent, item))
            else -> {
                wrapper.sideMenuAction.handleExposedActions(ItemHolder(item))
                wrapper.drawerDisplayer.closeDrawers()
            }
        }
    }
}
