/*
 * Sort key that gives an item's rank, so lower ranks sort first.
 */
package com.fentavio.peltedor.data.managers.processing

import com.fentavio.peltedor.data.ItemInfo

internal object RankSelector: (ItemInfo) -> Int {
    override fun invoke(p1: ItemInfo): Int = p1.rank
}
