/*
 * Draws a media-group side menu item onto its view from the item's flags: title, icon dimming,
 * tint and visibility, badge and playback indicator. Each branch sets every property, so a reused
 * view keeps nothing from an earlier item.
 */
package sidemenu4

import app.listener.EventListener
import com.tormebex.nsdk.sidemenu.renderer.mediagroupmenuitem.view.MediaGroupMenuItemRenderer
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import menu.SideMenuItem
import menuview.MediaGroupMenuItemView
import sidemenu6.MediaGroupMenuItem

class MediaGroupMenuItemListener(view: MediaGroupMenuItemView) : EventListener {

    private val view: MediaGroupMenuItemView = view

    override fun onEvent(item: SideMenuItem) {
        if (item !is MediaGroupMenuItem) {
            // Any other SideMenuItem subtype is rejected, so callers must register this only for
            // media-group items.
            throw IllegalArgumentException("Invalid type, expected ${MediaGroupMenuItem::class.java.simpleName}")
        }

        view.setTitle(item.title)

        when {
            // The icon dims only when the item is scrimmed and collapsed; expanding the item lifts
            // the dim.
            item.isScrimmed && !item.isExpanded -> view.dimIcon()
            else -> view.enableIcon()
        }

        val iconId = item.iconId
        val iconType = item.iconType

        // A null id or NONE type clears and hides the icon, so no stale icon remains.
        if (iconId == null || iconType == IconicSideMenuItem.IconType.NONE) {
            view.resetTint()
            view.clearIcon()
            view.hideIcon()
        } else {
            when (iconType) {
                // user custom tinting if icon is font
                IconicSideMenuItem.IconType.ICON_FONT -> when {
                    item.isExpanded -> view.applyActiveTint()
                    else -> view.applyDefaultTint()
                }
                // remove tinting for other icon types
                else -> view.resetTint()
            }

            view.setIcon(iconId, iconType)
            view.showIcon()
        }

        when {
            item.isExpanded -> view.showBadge()
            else -> view.hideBadge()
        }

        when {
            item.isPlaying -> view.showPlaybackIndicator()
            else -> view.hidePlaybackIndicator()
        }
    }
}
