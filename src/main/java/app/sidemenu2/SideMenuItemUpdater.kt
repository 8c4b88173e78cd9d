/*
 * A stateless singleton that applies side-menu state changes by mutating the given items in place.
 * Each method narrows the array to one item type with filterIsInstance, sometimes further to
 * top-level items (parentId null) or to one id, and then sets a single flag or field. Several
 * methods work like selection: the matching id gets true and every other item of that type gets
 * false. Items of other types are never touched.
 */
package app.sidemenu2

import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import sidemenu6.SectionMenuItem
import menuitems.ActionableMenuItem
import sidemenu.BadgeItem
import menuitems.CheckableItem
import menuitems.ExpandableItem
import menu.SideMenuItem

internal object SideMenuItemUpdater : SideMenuItemsListener {

    /**
     * Turns icons off on every top-level iconic item; nested items keep their current state.
     */
    override fun clearItems(items: Array<SideMenuItem>) = items
            .filterIsInstance<IconicSideMenuItem>()
            .filter { it.parentId == null }
            .forEach { it.isIconEnabled = false }

    /**
     * Expands every top-level section item; nested sections are left as they are.
     */
    override fun removeItems(items: Array<SideMenuItem>) = items
            .filterIsInstance<SectionMenuItem>()
            .filter { it.parentId == null }
            .forEach { it.isExpanded = true }

    /**
     * Leaves only the item whose id equals id expanded. With ids a, b, c and id "b" the result is
     * false, true, false; if nothing matches, all of them collapse.
     */
    override fun setBadge(id: String, items: Array<SideMenuItem>) = items
            .filterIsInstance<ExpandableItem>()
            .forEach { it.isExpanded = it.id == id }

    override fun hideItems(items: Array<SideMenuItem>) = items
            .filterIsInstance<ExpandableItem>()
            .forEach { it.isExpanded = false }

    /**
     * Clears isPlaying on every actionable item, nested ones included.
     */
    override fun showItems(items: Array<SideMenuItem>) = items
            .filterIsInstance<ActionableMenuItem>()
            .forEach { it.isPlaying = false }

    /**
     * Collapses top-level sections, the reverse of removeItems.
     */
    override fun enableItems(items: Array<SideMenuItem>) = items
            .filterIsInstance<SectionMenuItem>()
            .filter { it.parentId == null }
            .forEach { it.isExpanded = false }

    override fun addIconItems(items: Array<SideMenuItem>,
                              id: String,
                              aSelectedId: String?) = items
            .filterIsInstance<ActionableMenuItem>()
            .forEach {
                // Expandable items are compared with aSelectedId instead of id, so a null
                // aSelectedId leaves every expandable item with isPlaying false.
                if (it is ExpandableItem) {
                    it.isPlaying = it.id == aSelectedId
                    return@forEach
                }
                it.isPlaying = it.id == id
            }

    override fun addTypedIconItems(items: Array<SideMenuItem>,
                                   id: String,
                                   aIconName: String?,
                                   iconType: IconicSideMenuItem.IconType) = items
            .filterIsInstance<IconicSideMenuItem>()
            .filter { it.id == id }
            .forEach {
                it.iconName = aIconName
                it.iconType = iconType
            }

    override fun addLinkItems(items: Array<SideMenuItem>,
                              id: String,
                              aParentId: String?) = items
            .filterIsInstance<CheckableItem>()
            .filter { it.parentId == aParentId }
            .forEach { it.isChecked = it.id == id }

    /**
     * A null aDetails is passed straight through to badge.
     */
    override fun addDetailItems(items: Array<SideMenuItem>,
                                id: String,
                                aDetails: String?) = items
            .filterIsInstance<BadgeItem>()
            .filter { it.id == id }
            .forEach { it.badge = aDetails }

    override fun setTitle(expandedItemId: String, items: Array<SideMenuItem>) = items
            .filterIsInstance<IconicSideMenuItem>()
            .filter { it.parentId == null }
            .forEach { it.isIconEnabled = it.id != expandedItemId }
}
