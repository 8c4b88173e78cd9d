/*
 * Sort key that is true for unpinned items, so pinned ones sort first.
 */
package com.fentavio.peltedor.data.managers.processing

import com.fentavio.peltedor.data.ItemInfo

internal object NotPinnedSelector: (ItemInfo) -> Boolean {
    override fun invoke(p1: ItemInfo): Boolean = !p1.pinned
}
