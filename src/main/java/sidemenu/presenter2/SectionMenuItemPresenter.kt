/*
 * Renders a section entry of the side menu. On each event it rejects any item that is not a
 * SectionMenuItem, sets the title, then sets the background and title slide from whether the item
 * is top-level and expanded.
 */
package sidemenu.presenter2

import app.listener.EventListener
import com.tormebex.nsdk.sidemenu.renderer.sectionmenuitem.view.SectionMenuItemRenderer
import menu.SideMenuItem
import itemview.SectionMenuItemView
import sidemenu6.SectionMenuItem

internal class SectionMenuItemPresenter(view: SectionMenuItemRenderer.MenuItemViewHandler) : EventListener {

    private val view: SectionMenuItemView = view

    override fun onEvent(item: SideMenuItem) {
        if (item !is SectionMenuItem)
            throw IllegalArgumentException("Invalid type, expected ${SectionMenuItem::class.java.simpleName}")
        // Display the menu item
        with(item) {
            view.setTitle(title)
            // Only top-level items, those with no parent, show a background.
            if (parentId == null)
                view.showBackground()
            else
                view.hideBackground()

            // Example: an expanded top-level item slides its title out, while a collapsed one or
            // any child item slides it in.
            if (isExpanded && parentId == null)
                view.slideTitleOut()
            else view.slideTitleIn()
        }
    }
}
