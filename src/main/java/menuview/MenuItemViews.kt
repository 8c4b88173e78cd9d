package menuview

import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import menu.SideMenuItem

/** Icon and title calls shared by the media rows' presenters. */
interface MediaRowView {
    fun setTitle(title: String)
    fun showIcon()
    fun hideIcon()
    fun applyDefaultTint()
    fun resetTint()
    fun setIcon(iconId: String, iconType: IconicSideMenuItem.IconType)
    fun clearIcon()
    fun enableIcon()
    fun dimIcon()
    fun showPlaybackIndicator()
    fun hidePlaybackIndicator()
}

/** What MediaMenuItemBinder drives on a media (station) row. */
interface MediaMenuItemView : MediaRowView {
    fun activateLabel()
    fun deactivateLabel()
    fun activateIcon()
    fun deactivateIcon()
}

/** What MediaGroupMenuItemListener drives on a media group row. */
interface MediaGroupMenuItemView : MediaRowView {
    fun applyActiveTint()
    fun showBadge()
    fun hideBadge()
}

/** What the custom row presenter (sidemenu2.CustomMenuItemRenderer) drives; the row's own layout is filled by updateCustomView. */
interface CustomMenuItemView {
    fun setTitle(title: String)
    fun showIcon()
    fun hideIcon()
    fun tintIcon()
    fun resetTint()
    fun setIconId(iconId: String, iconType: IconicSideMenuItem.IconType)
    fun clearIcon()
    fun enableIcon()
    fun disableIcon()
    fun updateCustomView(item: SideMenuItem)
}
