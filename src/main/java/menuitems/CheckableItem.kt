package menuitems

import menu.SideMenuItem

/**
 * A side menu item shown with a checkbox.
 */
interface CheckableItem : SideMenuItem {
    var isChecked: Boolean
}
