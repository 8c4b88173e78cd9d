/*
 * Renders a side menu item into a default menu item view, setting the title, the enabled or
 * disabled icon state, and the icon's tint and visibility by icon type.
 */
package sidemenu3

import app.listener.EventListener
import com.tormebex.nsdk.sidemenu.renderer.defaultmenuitem.view.DefaultMenuItemRenderer.DefaultMenuItemViewImpl
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import defaultitem.DefaultMenuItemContract
import sidemenu6.DefaultMenuItem
import menu.SideMenuItem

internal class IconicMenuItemPresenter(
    view: DefaultMenuItemViewImpl,
) : EventListener {

    private val view: DefaultMenuItemContract = view

    override fun onEvent(value: SideMenuItem) {

        // Only DefaultMenuItem has the fields read below, so any other item fails at once with
        // IllegalArgumentException.
        if (value !is DefaultMenuItem) {
            throw IllegalArgumentException("Invalid type, expected " + DefaultMenuItem::class.java.simpleName)
        }

        view.setTitle(value.title)

        // Toggle enabled/disabled state
        if (value.isScrimmed) {
            view.setIconDisabled()
        } else {
            view.setIconEnabled()
        }

        val icon: String? = value.iconId
        val iconType: IconicSideMenuItem.IconType = value.iconType

        // An icon is shown only for a non-null id with a type other than NONE; ICON_FONT gets a
        // tint, other types have it cleared, and otherwise the icon is reset and hidden.
        if (icon != null && iconType != IconicSideMenuItem.IconType.NONE) {

            // Apply tint if it's a font.
            if (iconType == IconicSideMenuItem.IconType.ICON_FONT) {
                view.applyTint()
            } else {
                view.clearTint()
            }

            // Load the icon.
            view.loadIcon(icon, iconType)

            view.showIcon()

        } else {

            view.clearTint()
            view.resetIcon()
            view.hideIcon()

        }

    }

}
