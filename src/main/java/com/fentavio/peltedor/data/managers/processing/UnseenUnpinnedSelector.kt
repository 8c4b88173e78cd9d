/*
 * True only for seen unpinned items, so unseen unpinned ones sort before them.
 */
package com.fentavio.peltedor.data.managers.processing

import com.fentavio.peltedor.data.ItemInfo

internal object UnseenUnpinnedSelector: (ItemInfo) -> Boolean {
    override fun invoke(p1: ItemInfo): Boolean = !p1.pinned && p1.seen
}
