/*
 * Turns `SideMenuUpdater` requests into ordered call sequences on a view and on the
 * `SideMenuItemUpdater` state handler. Most public methods first require a specific item type and
 * throw `IllegalArgumentException` otherwise. They then act only when the requested state differs
 * from the item's current one. The real work is done by two routines: `refresh` returns the menu
 * to root level, and `toggleExpanded` moves into one group. After a single-item change,
 * `updateGroupState` picks hiding or clearing selection based on whether the item has a parent.
 */
package app.sidemenu.presenter

import app.sidemenu2.SideMenuItemUpdater
import app.sidemenu2.SideMenuItemsListener
import app.sidemenu5.SideMenuActions
import app.sidemenu5.SideMenuUpdater
import com.tormebex.nsdk.sidemenu.adapter.IconProvider
import com.tormebex.nsdk.sidemenu.view.SideMenuView
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import drawer.badge.BadgeMenuItemView
import menuitems.ActionableMenuItem
import sidemenu.BadgeItem
import menuitems.CheckableItem
import menuitems.ExpandableItem
import menu.SideMenuItem

/**
 * <p>Implements the business logic to maintain the side menu</p>
 */
internal class SideMenuPresenter(view: SideMenuView.PresenterViewImpl) : SideMenuUpdater {

    /**
     * The view arrives as `PresenterViewImpl` but is used only through `SideMenuActions`.
     */
    private val view: SideMenuActions = view
    /**
     * Refers to `SideMenuItemUpdater` itself rather than a new instance, so whatever state it
     * holds is shared by everything using it.
     */
    private val stateHandler: SideMenuItemsListener = SideMenuItemUpdater

    /**
     * <p>Filter items and return only the visible ones which belong to a given group</p>
     */
    private fun visibleItemsInGroup(
        groupId: String?, items: Array<SideMenuItem>
    ): Array<SideMenuItem> {
        // A null `groupId` selects root-level items, meaning those with a null `parentId`. Input
        // order is preserved, and an empty array is returned when nothing matches.
        return items.filter { it.isVisible && it.parentId == groupId }.toTypedArray()
    }

    /**
     * @see [SideMenuUpdater.setAdapter]
     */
    override fun setAdapter(iconProvider: IconProvider) {
        view.attachAdapter(iconProvider)
        view.detachAdapter(iconProvider)
    }

    /**
     * @see [SideMenuUpdater.updateItems]
     */
    override fun updateItems(items: Array<SideMenuItem>, front: Boolean?) {
        // A null `front` makes `refresh` skip its enable/dismiss step.
        refresh(items, front)
    }

    /**
     * @see [SideMenuUpdater.checkItem]
     */
    override fun checkItem(items: Array<SideMenuItem>, item: SideMenuItem, front: Boolean) {
        // Throws IllegalArgumentException for anything but an ActionableMenuItem, since the state
        // check below needs isPlaying.
        if (item !is ActionableMenuItem) {
            throw IllegalArgumentException(
                "Invalid type, expected ${ActionableMenuItem::class.java.simpleName}"
            )
        }
        // Acts only on a change. For example, `isPlaying` true with `front` true does nothing.
        // Whichever branch runs, it is followed by `hide` and `clearSelection`.
        if (item.isPlaying != front) {
            if (front) {
                stateHandler.addIconItems(items, item.id, item.parentId)
            } else {
                stateHandler.showItems(items)
            }
            view.hide()
            view.clearSelection()
        }
    }

    /**
     * @see [SideMenuUpdater.updateTitle]
     */
    override fun updateTitle(title: String?) {
        // The title is passed to the view even when null or empty. In that case the view is reset
        // instead of shown.
        view.setTitle(title)
        if (title != null && title.isNotEmpty()) {
            view.show()
        } else {
            view.reset()
        }
    }

    /**
     * @see [SideMenuUpdater.bindView]
     */
    override fun bindView(renderer: BadgeMenuItemView, defaultIconProvider: IconProvider) {
        // Fills in the default only when the renderer has no provider of its own. `showAccount`
        // runs before `bindAccount`.
        if (renderer.iconProvider == null) {
            renderer.iconProvider = defaultIconProvider
        }
        view.showAccount(renderer)
        view.bindAccount(renderer)
    }

    /**
     * @see [SideMenuUpdater.addItemAfter]
     */
    override fun addItemAfter(item: SideMenuItem, items: Array<SideMenuItem>) {
        if (item !is CheckableItem) {
            throw IllegalArgumentException(
                "Invalid type, expected ${CheckableItem::class.java.simpleName}"
            )
        }
        // An item that is already checked is ignored without any view call.
        if (!item.isChecked) {
            stateHandler.addLinkItems(items, item.id, item.parentId)
            updateGroupState(item)
        }
    }

    /**
     * @see [SideMenuUpdater.addItemWithTitle]
     */
    override fun addItemWithTitle(
        items: Array<SideMenuItem>,
        item: SideMenuItem,
        side: String?
    ) {
        if (item !is BadgeItem) {
            throw IllegalArgumentException(
                "Invalid type, expected ${BadgeItem::class.java.simpleName}"
            )
        }
        // A null `side` against a null badge counts as unchanged and does nothing.
        if (item.badge != side) {
            stateHandler.addDetailItems(items, item.id, side)
            updateGroupState(item)
        }
    }

    /**
     * @see [SideMenuUpdater.setGroupTitle]
     */
    override fun setGroupTitle(group: String?, items: Array<SideMenuItem>) {
        // Root-level visible items are removed from the view. In the next initializer, `items`
        // still names the parameter; after that line it names the visible children of `group`, or
        // an empty array when `group` is null.
        val toshow = visibleItemsInGroup(null, items)
        val items = group?.run { visibleItemsInGroup(this, items) } ?: arrayOf()
        view.removeItems(toshow)
        view.selectItems(group, items)
        view.clearSelection()
        view.hide()
    }

    /**
     * @see [SideMenuUpdater.updateGroup]
     */
    override fun updateGroup(items: Array<SideMenuItem>, groupId: String?, front: Boolean?) {
        if (groupId != null) {
            // Only the first item with that id that is also an `ExpandableItem` is used. If none
            // exists, or `groupId` is null, nothing happens.
            items.firstOrNull { it.id == groupId && it is ExpandableItem }?.let {
                toggleExpanded(items, it as ExpandableItem, front)
            }
        }
    }

    /**
     * @see [SideMenuUpdater.setExpanded]
     */
    override fun setExpanded(items: Array<SideMenuItem>, expanded: Boolean, front: Boolean?) {
        // Collapsing (`expanded` false) is a no-op here.
        if (expanded) {
            refresh(items, front)
        }
    }

    /**
     * @see [SideMenuUpdater.setTitleVisible]
     */
    override fun setTitleVisible(title: String, visible: Boolean) {
        if (!visible) {
            view.navigateTo(title)
        }
    }

    /**
     * @see [SideMenuUpdater.addItemWithIcon]
     */
    override fun addItemWithIcon(items: Array<SideMenuItem>, item: ExpandableItem, side: String?, front: Boolean?) {
        // Toggles the group only when `side` differs from the item's own id.
        if (side != item.id) {
            toggleExpanded(items, item, front)
        }
    }

    /**
     * @see [SideMenuUpdater.replaceItems]
     */
    override fun replaceItems(items: Array<SideMenuItem>, item: SideMenuItem, children: Array<SideMenuItem>) {
        if (item !is ExpandableItem) {
            throw IllegalArgumentException("Invalid type, expected ${ExpandableItem::class.java.simpleName}")
        }
        // Drops the item's direct children only, since grandchildren keep a different `parentId`,
        // and appends the new children at the end. For example, [A, B(parent X), C] with X's
        // children [D] becomes [A, C, D].
        val merged = items.filterNot { it.parentId == item.id }.toTypedArray() + children
        view.addItems(merged)
    }

    /**
     * @see [SideMenuUpdater.setItemsEnabled]
     */
    override fun setItemsEnabled(items: Array<SideMenuItem>, front: Boolean?) {
        refresh(items, front)
    }

    /**
     * @see [SideMenuUpdater.updateItemInfo]
     */
    override fun updateItemInfo(items: Array<SideMenuItem>, item: SideMenuItem, side: String?, front: Boolean?) {
        // Four cases. An expandable item whose id differs from `side` is toggled; one whose id
        // equals `side` is refreshed. A non-expandable root item with a non-null `side` is
        // refreshed. Every other combination does nothing.
        if (item is ExpandableItem) {
            if (item.id != side) {
                toggleExpanded(items, item, front)
            } else {
                refresh(items, front)
            } 
        } else if (side != null) {
            val group = item.parentId
            if (group == null) {
                refresh(items, front)
            }
        }
    }

    /**
     * @see [SideMenuUpdater.setIconType]
     */
    override fun setIconType(items: Array<SideMenuItem>, item: SideMenuItem, side: String?, iconType: IconicSideMenuItem.IconType) {
        if (item !is IconicSideMenuItem) {
            throw IllegalArgumentException("Invalid type, expected ${IconicSideMenuItem::class.java.simpleName}")
        }
        // Acts when either the icon name or the icon type differs. A new type with the same name
        // still triggers an update.
        if (item.iconName != side || item.iconType != iconType) {
            stateHandler.addTypedIconItems(items, item.id, side, iconType)
            updateGroupState(item)
        }
    }

    /**
     * @see [SideMenuUpdater.setItemsVisible]
     */
    override fun setItemsVisible(items: Array<SideMenuItem>, front: Boolean, extra: Boolean?) {
        // When `front` is false nothing happens; `extra` becomes `refresh`'s optional flag.
        if (front) {
            refresh(items, extra)
        }
    }

    /**
     * <p>Brings the menu back to its root level and refreshes the items</p>
     */
    private fun refresh(data: Array<SideMenuItem>, extra: Boolean?) {
        // The view is first disabled, closed and animated in; then the handler enables and hides
        // the data, and the group selection is cleared with a null group. `extra` true calls
        // `enable` and `notifyChanged`, false calls `dismiss` and `lock`, and null skips both. The
        // handler's items are cleared before the final `clearSelection` and `hide`.
        with(view) {
            disable()
            close()
            animateIn()
            with(stateHandler) {
                enableItems(data)
                hideItems(data)
            }
            selectItems(null, emptyArray())
            extra?.run {
                if (this) enable() else dismiss()
                if (this) { notifyChanged() } else { lock() }
            }
            stateHandler.clearItems(data)
            clearSelection()
            hide()
        }
    }

    /**
     * <p>Show or hide a group of [SideMenuItem]</p>
     *
     * @param data  all the menu items [SideMenuItem] to process
     * @param item  the selected menu item [SideMenuItem]
     * @param front new expanded state
     */
    private fun toggleExpanded(data: Array<SideMenuItem>, item: ExpandableItem, front: Boolean?) {
        // Computed before the handler calls below, so it reflects item visibility as it was on
        // entry.
        val items = visibleItemsInGroup(item.id, data)
        val title = item.title
        with(view) {
            navigateTo(title)
            open()
            scrollToTop()
            with(stateHandler) {
                removeItems(data)
                setBadge(item.id, data)
            }
            selectItems(item.id, items)
            // `front` true collapses and animates out, false expands and unlocks, and null skips
            // both. The badge and title handler calls bracket this step either way.
            front?.run {
                if (this) collapseAll() else expandAll()
                if (this) animateOut() else unlock()
            }
            with(stateHandler) {
                setTitle(item.id, data)
            }
            clearSelection()
            hide()
        }
    }

    /**
     * <p>Show or hide the menu depending of the group</p>
     *
     * @param item menu item, which could be selectable or checkable
     */
    private fun updateGroupState(item: SideMenuItem) {
        // Sub-group items hide the menu, while root-level items only clear selections.
        if (item.parentId != null) {
            // If the item belongs to a sub-group, hide.
            view.hide()
        } else {
            // If the item is on the root group, clear all selections.
            view.clearSelection()
        }
    }

}
