/*
 * Helpers over flat menu item arrays in which a child points at its parent through parentId:
 * lookup by slug, replacing a parent's children, and collecting the media items of the free TV
 * container.
 */
package com.tormebex.drawerizer.util

import sidemenu6.MediaMenuItem
import menuitems.ExpandableItem
import menu.SideMenuItem

object SideMenuExtensions {

    object MenuArray {

        fun findItemBySlug(slug: String, items: Array<SideMenuItem>): SideMenuItem? {
            for (item in items) {
                if (item.slug == slug) {
                    return item
                }
            }

            return null
        }

        fun replaceMenuItemsByParentId(
            items: Array<SideMenuItem>,
            parentObjectId: String,
            newItems: Array<SideMenuItem>
        ): Array<SideMenuItem> {

            var result = items

            val parent = items.firstOrNull { it.id == parentObjectId }
            if (parent != null) {
                val parentId = parent.id
                val parentIndex = items.indexOf(parent)
                val list = items.toMutableList()
                // Only direct children are removed; items whose parentId is a child's id stay.
                list.removeAll { it.parentId == parentId }
                // parentIndex is taken before removal. For example, [A, a1, a2, B] with parent A
                // becomes [A, B], then newItems go in at index 1, giving [A, n1, n2, B].
                list.addAll(parentIndex + 1, newItems.asList())
                result = list.toTypedArray()
            }

            // If no item has parentObjectId, the input array itself is returned.
            return result
        }

        internal fun getFreeTvMediaItems(items: Array<SideMenuItem>): List<MediaMenuItem> {
            var containerMenu: ExpandableItem? = null
            for (item in items) {
                if (item.slug == "free-tv-menu" && item is ExpandableItem) {
                    containerMenu = item
                    break
                }
            }
            return containerMenu?.let { menu ->
                items
                    .filter { it.parentId == menu.id && it is MediaMenuItem }
                    .map { it as MediaMenuItem }
            } ?: emptyList()
        }
    }
}
