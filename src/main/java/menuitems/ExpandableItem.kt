package menuitems

import menu.SideMenuItem

/**
 * A side menu item whose children can be shown or hidden.
 */
interface ExpandableItem : SideMenuItem {
    var isExpanded: Boolean
}
