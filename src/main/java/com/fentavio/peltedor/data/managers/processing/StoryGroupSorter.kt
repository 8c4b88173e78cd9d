package com.fentavio.peltedor.data.managers.processing

import com.fentavio.peltedor.data.ItemInfo

internal object StoryGroupSorter {

    // Pinned groups first, then unseen ones, each ordered by rank; positions are written back to index.
    fun sortStoryGroups(peltedorGroupItems: List<ItemInfo>): List<ItemInfo> {
        // Boolean keys sort false before true. Ties on all three keys keep input order, since
        // sortedWith is stable.
        return peltedorGroupItems.sortedWith(compareBy(NotPinnedSelector, UnseenUnpinnedSelector, RankSelector)).apply {
            // Writes index onto the same item objects, so callers see the new positions.
            forEachIndexed { index, groupItem ->
                groupItem.index = index
            }
        }
    }
}
