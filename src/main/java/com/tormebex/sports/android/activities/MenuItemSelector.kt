/*
 * Applies a selection to the side menu when run: it finds the first item whose data["value"]
 * equals value. A checkable match becomes the checked item, and an iconic match passes its icon
 * and icon type to its iconic parent.
 */
package com.tormebex.sports.android.activities

import com.tormebex.nsdk.sidemenu.view.SideMenuView
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import menuitems.CheckableItem

class MenuItemSelector(
    val activity: MainActivity,
    val value: String
) :
    Runnable {
    override fun run() {
        val drawerizer = activity.drawerizer
        val sideMenu = drawerizer.sideMenu

        // With no match, nothing changes.
        val menuItem =
            sideMenu.items.firstOrNull { item -> value == item.data["value"] } ?: return
        // The checkable test comes first, so an item that is both checkable and iconic is only
        // checked.
        if (menuItem is CheckableItem) {
            sideMenu.setItemChecked(menuItem)
        } else if (menuItem is IconicSideMenuItem) {
            // Look up the iconic parent of the matched item and give it the item's icon
            val parentItem = sideMenu.items.firstOrNull { item ->
                item.id == menuItem.parentId && item is IconicSideMenuItem
            }
            // A missing parent, or one that is not iconic, leaves every icon unchanged.
            if (parentItem != null) {
                (sideMenu as SideMenuView).setItemIcon(parentItem, menuItem.iconName, menuItem.iconType)
            }
        }
    }
}
