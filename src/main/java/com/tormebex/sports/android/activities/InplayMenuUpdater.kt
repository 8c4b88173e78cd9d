/*
 * Refreshes the children of the side menu's "inplay-menu" entry from an ItemsProvider when run,
 * for example posted to a UI thread. When closeDrawer is true, the update happens only while the
 * start drawer is open. A lone "inplay-all" item is rebuilt as a child of the in-play entry; any
 * other list is passed through unchanged.
 */
package com.tormebex.sports.android.activities

import androidx.core.view.GravityCompat
import com.tormebex.nsdk.sidemenu.view.SideMenuView
import menuitems.ExpandableItem
import menu.SideMenuItem
import sidemenu6.DefaultMenuItem
import app.items.ItemsProvider

class InplayMenuUpdater(
    val activity: MainActivity,
    val closeDrawer: Boolean,
    val menuSource: ItemsProvider
) : Runnable {
    override fun run() {
        if (closeDrawer) {
            val drawerLayout = activity.drawerLayout
            // Returns early, so a closed drawer leaves the menu untouched when the flag is set.
            if (!drawerLayout.isDrawerOpen(GravityCompat.START)) return
        }
        val drawerizer = activity.drawerizer
        val targetInplayAllMenuItems = menuSource.getItems()

        val sideMenu = drawerizer.sideMenu
        // If no item has this slug, the result is null, the ExpandableItem check fails and nothing
        // is updated.
        val inplayMenuItem = sideMenu.items.firstOrNull { item -> item.slug == "inplay-menu" }
        if (inplayMenuItem is ExpandableItem) {
            val items: Array<SideMenuItem> =
                if (targetInplayAllMenuItems.size == 1 && targetInplayAllMenuItems[0].slug == "inplay-all") {
                    // A single "inplay-all" entry is re-parented under the in-play menu item
                    val item = targetInplayAllMenuItems[0] as DefaultMenuItem
                    arrayOf(
                        DefaultMenuItem(
                            item.id,
                            inplayMenuItem.id,
                            item.sectionId,
                            item.slug,
                            item.title,
                            item.data,
                            item.iconId,
                            item.iconType,
                            item.isScrimmed
                        )
                    )
                } else {
                    // Any other count, including zero, is used as given; an empty list yields an
                    // empty array.
                    targetInplayAllMenuItems.toTypedArray()
                }
            (sideMenu as SideMenuView).setItemChildren(inplayMenuItem, items)
        }
    }
}
