/*
 * Title, badge text and icon calls on a badge row; each icon call to set, tint, show or enable has
 * a reverse.
 */
package callbacks

import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem

/** What BadgeMenuItemPresenter drives on a badge row. */
interface BadgeViewCallbacks {
    fun setTitle(title: String)
    fun setBadge(badge: String)
    fun clearBadge()
    fun setIcon(iconId: String, iconType: IconicSideMenuItem.IconType)
    fun tintIcon()
    fun clearTint()
    fun resetIcon()
    fun showIcon()
    fun hideIcon()
    fun enableIcon()
    fun disableIcon()
}
