/*
 * Renders a side-menu group entry onto its view when an item event arrives. It sets the title,
 * enables or disables the icon, picks tint and icon visibility from the icon type, and shows the
 * title only while the item is expanded. Any other item type is rejected with an exception.
 */
package sidemenu.presenter

import app.listener.EventListener
import com.tormebex.nsdk.sidemenu.renderer.groupmenuitem.view.GroupMenuItemRenderer.GroupMenuItemViewImpl
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import groupitem.GroupMenuItemContract
import menu.SideMenuItem
import sidemenu6.GroupMenuItem

class GroupMenuItemPresenter(view: GroupMenuItemViewImpl) : EventListener {
    private val view: GroupMenuItemContract = view

    override fun onEvent(item: SideMenuItem) {
        if (item is GroupMenuItem) {
            view.setTitle(item.title)
            // The icon is disabled only when the item is both scrimmed and collapsed; an expanded
            // item stays enabled even if scrimmed.
            if (item.isScrimmed && !item.isExpanded) {
                view.setIconDisabled()
            } else {
                view.setIconEnabled()
            }

            val iconId = item.iconId
            val iconType = item.iconType
            // A missing id or NONE type clears tint and the loaded icon before hiding, so nothing
            // from an earlier call stays on the view.
            if (iconId == null || iconType == IconicSideMenuItem.IconType.NONE) {
                view.clearTint()
                view.resetIcon()
                view.hideIcon()
            } else {
                // Only icon-font icons get tinted, with the active tint while expanded; every
                // other type has its tint cleared.
                if (iconType == IconicSideMenuItem.IconType.ICON_FONT) {
                    if (item.isExpanded) {
                        view.applyActiveTint()
                    } else {
                        view.applyTint()
                    }
                } else {
                    view.clearTint()
                }

                view.loadIcon(iconId, iconType)
                view.showIcon()
            }
            if (item.isExpanded) {
                view.showTitle()
            } else {
                view.hideTitle()
            }
            return
        }
        // Reached only when the item is not a GroupMenuItem.
        throw IllegalArgumentException("Invalid type, expected ${GroupMenuItem::class.java.simpleName}")
    }
}
