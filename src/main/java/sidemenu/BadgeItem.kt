package sidemenu

import menu.SideMenuItem

/**
 * A side menu item that shows a badge text (for example an unread count).
 */
interface BadgeItem : SideMenuItem {
    var badge: String?
}
