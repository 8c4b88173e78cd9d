package groupitem

import defaultitem.DefaultMenuItemContract

/** What GroupMenuItemPresenter drives on a group row: a default row plus the active tint and the selection mark. */
interface GroupMenuItemContract : DefaultMenuItemContract {
    fun applyActiveTint()
    fun showTitle()
    fun hideTitle()
}
