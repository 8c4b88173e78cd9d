/*
 * Adjusts a parsed side menu in three passes over one working array, then wraps the result with
 * the original default title. The free-TV entry is dropped when it has no media items. The
 * in-play-all entry becomes the sole child of its parent, with its badge cleared. An inbox entry
 * found in the array is swapped for an InboxMenuItem.
 */
package sidemenu5

import app.sidemenu4.SideMenuParserResult
import com.tormebex.drawerizer.util.SideMenuExtensions.MenuArray
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import inboxmenu.InboxMenuItem
import sidemenu.BadgeItem
import menu.SideMenuItem

class SideMenuTransformer : Transformer<SideMenuParserResult> {
    public override fun transform(input: SideMenuParserResult): SideMenuParserResult {
        var menuItems: Array<SideMenuItem> = input.items

        MenuArray.findItemBySlug("free-tv-menu", menuItems)?.let { freeTv ->
            if (MenuArray.getFreeTvMediaItems(menuItems).isEmpty()) {
                // Removal builds a new array, so this step leaves input.items unchanged.
                menuItems = menuItems.toMutableList().apply {
                    remove(freeTv)
                }.toTypedArray()
            }
        }

        MenuArray.findItemBySlug("inplay-all", menuItems)?.let { inPlayAllItem ->
            inPlayAllItem.parentSlug?.let { parentSlug ->
                if (inPlayAllItem is BadgeItem) {
                    inPlayAllItem.setBadge(null)
                }
                menuItems = MenuArray.replaceChildItems(menuItems, parentSlug, arrayOf(inPlayAllItem))
            }
        }

        var oldItem = menuItems.find { it.slug == "inbox" }

        if (oldItem is IconicSideMenuItem) {
            val newItem = InboxMenuItem(
                oldItem.id,
                oldItem.parentSlug,
                oldItem.slug,
                oldItem.title,
                oldItem.data,
                oldItem.iconName,
                oldItem.iconType,
                oldItem.isIconEnabled,
                null,
                oldItem.target,
                oldItem.isVisible,
                null
            )
            // This writes in place, so if neither earlier step replaced the array, it also alters
            // input.items.
            menuItems[menuItems.indexOf(oldItem)] = newItem

        }

        return SideMenuParserResult(input.defaultTitle, menuItems)
    }
}
