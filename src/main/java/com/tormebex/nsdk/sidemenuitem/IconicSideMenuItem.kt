package com.tormebex.nsdk.sidemenuitem

import menu.SideMenuItem

/**
 * IconicSideMenuItem interface, which is used to setup left icon displayed for side menu item.
 */
interface IconicSideMenuItem : SideMenuItem {
    /**
     * Property holding the icon type that should be displayed by side menu.
     */
    var iconType: IconType

    /**
     * Property holding the binary information should the left icon be displayed or not.
     */
    var isIconEnabled: Boolean

    /**
     * Property holding the name of resource which should be displayed as a left menu icon.
     */
    var iconName: String?

    /**
     * Enum holding all possible types of icons that can be displayed in side menu.
     */
    enum class IconType {
        // Any new constant must also be handled wherever IconType is matched exhaustively.
        NONE, IMAGE, ICON_FONT
    }
}
