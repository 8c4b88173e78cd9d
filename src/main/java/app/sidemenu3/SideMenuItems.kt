/*
 * True when the item has a non-empty icon name and an icon type other than NONE.
 */
package app.sidemenu3

import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem

fun IconicSideMenuItem.isIconOnlyItem(): Boolean {
    return !this.iconName.isNullOrEmpty() &&
            this.iconType != IconicSideMenuItem.IconType.NONE
}
