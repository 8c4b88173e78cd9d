/*
 * Renders one side-menu item into a BadgeViewCallbacks view each time an event arrives. It rejects
 * any item that is not a BadgeMenuItem, then pushes the title, badge, icon enablement, tint and
 * icon to the view. Every branch either sets or clears each of these, so nothing from a previously
 * rendered item is left on the view.
 */
package app.sidemenu.badge

import callbacks.BadgeViewCallbacks
import com.tormebex.nsdk.sidemenu.renderer.badgemenuitem.view.BadgeMenuItemRenderer
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import sidemenu6.BadgeMenuItem
import app.listener.EventListener
import menu.SideMenuItem

internal class BadgeMenuItemPresenter(
        view: BadgeViewCallbacks
        ):EventListener{

    private val view: BadgeViewCallbacks = view

    override fun onEvent(item: SideMenuItem) {

        with(item){
            // Any other SideMenuItem subtype throws IllegalArgumentException before the view is
            // touched.
            if(this !is BadgeMenuItem){
                throw IllegalArgumentException("Invalid type, expected ${BadgeMenuItem::class.java.simpleName}")
            }

            view.setTitle( this.title )

            // Elvis binds tighter than >, so null, non-numeric, "0" or negative badges clear it;
            // "3" shows "(3)", and the raw string is shown, so "07" shows "(07)".
            if(this.badge?.toIntOrNull() ?: 0 > 0){
                view.setBadge( "(${this.badge})" )
            }else {
                view.clearBadge()
            }

            if(this.isScrimmed){
                view.disableIcon()
            } else {
                view.enableIcon()
            }

            val iconId = this.iconId
            val iconType = this.iconType

            // The icon is shown only with a non-null id and a type other than NONE; only ICON_FONT
            // icons get tinted.
            if(iconId != null && iconType != IconicSideMenuItem.IconType.NONE){
                if(iconType == IconicSideMenuItem.IconType.ICON_FONT) {
                    view.tintIcon()
                } else {
                    view.clearTint()
                }

                view.setIcon( iconId, iconType )
                view.showIcon()

            } else {
                // Tint, icon and visibility are all reset so a hidden icon carries no earlier
                // state.
                view.clearTint()
                view.resetIcon()
                view.hideIcon()
            }
        }
    }
}
