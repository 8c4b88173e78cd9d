/*
 * Wraps a side menu view and, on construction, installs an icon provider, a badge item renderer
 * and a click listener. It also replaces the menu's title and items, and toggles the playing state
 * of radio and TV items, which it finds by their "actions" data string or by slug.
 */
package com.tormebex.drawerizer

import menu.actions.ItemActionDispatcher as ItemActionHandler
import menu.actions.MenuActionHandler
import com.tormebex.drawerizer.util.SideMenuExtensions
import com.tormebex.nsdk.sidemenu.view.SideMenuView
import drawer.DrawerDisplayer
import app.items.CompositeIconProvider
import drawer.badge.BadgeMenuItemView
import menuitems.ActionableMenuItem
import menu.SideMenuItem
import app.sidemenu4.SideMenuParserResult
import app.sidemenu5.SideMenu

class SideMenuWrapper constructor(
    sideMenu: SideMenuView,
    drawerDisplayer: DrawerDisplayer,
    richInboxRenderer: BadgeMenuItemView,
    iconProvider: CompositeIconProvider,
    itemActionHandler: MenuActionHandler
) {
    /**
     * Declared as SideMenu but assigned from a SideMenuView, so the methods below cast it back to
     * call setItemPlaying.
     */
    val sideMenu: SideMenu
    val drawerDisplayer: DrawerDisplayer
    val sideMenuAction: ItemActionHandler

    fun updateMenu(sideMenuData: SideMenuParserResult) {
        sideMenu.defaultTitle = sideMenuData.defaultTitle
        sideMenu.items = sideMenuData.items
    }

    /**
     * Clears, not sets, the playing flag of the first item that is playing and whose actions
     * mention the native radio scheme; if no item matches, nothing changes.
     */
    fun selectRadioItem() {
        var liveRadioItem: SideMenuItem? = null
        for (item in sideMenu.items) {
            if (item is ActionableMenuItem && (item as ActionableMenuItem).isPlaying) {
                val actions: String? = (item as ActionableMenuItem).data.get("actions") as String?
                if (actions != null && actions.contains("whNative://radio")) {
                    liveRadioItem = item
                    break
                }
            }
        }
        liveRadioItem?.let { (sideMenu as SideMenuView).setItemPlaying(it, false) }
    }

    fun selectItemByRadioUri(radioUri: String) {
        var liveRadioItem: ActionableMenuItem? = null
        for (item in sideMenu.items) {
            val actions: String? = item.data.get("actions") as String?
            val uri = radioUri
            if (actions != null && actions.contains(uri)) {
                // A match that is not an ActionableMenuItem does not end the loop, so the search
                // goes on to later items; only an actionable match is marked playing.
                if (item is ActionableMenuItem) {
                    (item as? ActionableMenuItem)?.let {
                        liveRadioItem = it
                    }
                    break
                }
            }
        }
        liveRadioItem?.let { (sideMenu as SideMenuView).setItemPlaying(it, true) }
    }

    fun setChannelSelected(channelId: String, selected: Boolean) {
        if (selected) {
            var liveTvItem: SideMenuItem? = null
            for (item in sideMenu.items) {
                if (item.slug == channelId) {
                    liveTvItem = item
                    break
                }
            }
            // Only the first slug match is checked; if it is not actionable, no item is marked,
            // even when a later item has the same slug.
            if (liveTvItem != null && liveTvItem is ActionableMenuItem) {
                (sideMenu as SideMenuView).setItemPlaying(liveTvItem, selected)
            }
            return
        }
        // Deselecting ignores channelId and clears every media item under the free TV container.
        for (liveChannel in SideMenuExtensions.MenuArray.getFreeTvMediaItems(sideMenu.items)) {
            (sideMenu as SideMenuView).setItemPlaying(liveChannel, false)
        }
    }

    init {
        this.sideMenu = sideMenu
        this.drawerDisplayer = drawerDisplayer
        this.sideMenuAction = itemActionHandler
        sideMenu.iconProvider = iconProvider
        sideMenu.registerRenderer(richInboxRenderer)
        sideMenu.onItemClick = SideMenuWrapperItemClickListener(this)
    }
}
