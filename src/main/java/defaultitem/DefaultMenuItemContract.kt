package defaultitem

import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem

/** What the default row presenter (IconicMenuItemPresenter) drives on its row. */
interface DefaultMenuItemContract {
    fun setTitle(title: String)
    fun showIcon()
    fun hideIcon()
    fun applyTint()
    fun clearTint()
    fun loadIcon(iconId: String, iconType: IconicSideMenuItem.IconType)
    fun resetIcon()
    fun setIconEnabled()
    fun setIconDisabled()
}
