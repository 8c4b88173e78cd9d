/*
 * Renders a custom side menu item into its view when notified of an event. It checks the item
 * type, sets the title and toggles the icon's enabled state. It then either shows a tinted or
 * untinted icon, or clears and hides the icon. Finally it passes the item to the view for any
 * custom content.
 */
package sidemenu2

import app.listener.EventListener
import com.tormebex.nsdk.sidemenu.renderer.custommenuitem.view.CustomMenuItemRenderer
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem.IconType
import menuview.CustomMenuItemView
import menu.SideMenuItem
import sidemenu6.CustomSideMenuItem

class CustomMenuItemRenderer(view: CustomMenuItemRenderer.CustomItemView) : EventListener {
    private val view: CustomMenuItemView = view

    override fun onEvent(item: SideMenuItem) {
        // Any other SideMenuItem subtype throws IllegalArgumentException, and the message names
        // the expected class.
        require(item is CustomSideMenuItem) { "Invalid type, expected " + CustomSideMenuItem::class.java.simpleName }

        val title: String = item.title
        view.setTitle(title)
        if (item.isIconEnabled) {
            view.disableIcon()
        } else {
            view.enableIcon()
        }

        val iconName = item.iconName
        val iconType = item.iconType

        // An icon is shown only when it has a name and its type is not NONE. Of those, only
        // ICON_FONT icons are tinted; all others have their tint reset.
        if (iconName != null && iconType != IconType.NONE) {
            if (iconType === IconType.ICON_FONT) {
                view.tintIcon()
            } else {
                view.resetTint()
            }
            view.setIconId(iconName, iconType)
            view.showIcon()
        } else {
            view.resetTint()
            view.clearIcon()
            view.hideIcon()
        }
        // Runs after the standard fields are set, so any custom content the view applies comes
        // after the title and icon state.
        this.view.updateCustomView(item)
    }

}
