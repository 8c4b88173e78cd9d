/*
 * Callers fill the side menu with items, mark one as checked and receive clicks through a
 * callback.
 */
package app.sidemenu5

import com.tormebex.nsdk.sidemenu.adapter.IconProvider

import menu.SideMenuItem

interface SideMenu {
    var defaultTitle: String

    var iconProvider: IconProvider

    fun setItemChecked(sideMenuItem: SideMenuItem)

    var items: Array<SideMenuItem>

    var onItemClick: ((SideMenuItem) -> Unit)?
}
