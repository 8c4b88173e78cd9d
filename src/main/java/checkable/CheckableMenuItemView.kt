/*
 * Calls on a radio toggle row: the title, plus an icon, an active state and a checkbox. Setting,
 * tinting, showing, enabling, activating and showing the checkbox each have a reverse.
 */
package checkable

import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem

/** What CheckableMenuItemPresenter drives on a checkable (radio toggle) row. */
interface CheckableMenuItemView {
    fun setTitle(title: String)
    fun showIcon()
    fun hideIcon()
    fun tintIcon()
    fun resetTint()
    fun setIconId(iconId: String, iconType: IconicSideMenuItem.IconType)
    fun clearIcon()
    fun enableIcon()
    fun disableIcon()
    fun activate()
    fun deactivate()
    fun showCheckbox()
    fun hideCheckbox()
}
