/*
 * Predicate accepting a SideMenuItem only when its parentId equals the stored one.
 */
package com.tormebex.drawerizer.util

import menu.SideMenuItem

class ParentIdMatcher(private val parentId: String) : (SideMenuItem) -> Boolean {
    override fun invoke(item: SideMenuItem): Boolean {
        return item.parentId == parentId
    }
}
