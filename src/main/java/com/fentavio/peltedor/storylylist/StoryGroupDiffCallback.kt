/*
 * Compares old and new ItemInfo lists by position: d and c give their sizes, a leaves the match to
 * the adapter's isSameStoryGroup, and b matches two entries when their ids are equal.
 */
package com.fentavio.peltedor.storylylist

import androidx.recyclerview.widget.o_2

import com.fentavio.peltedor.data.ItemInfo

internal class StoryGroupDiffCallback(
    private val oldItems: List<ItemInfo?>,
    private val newItems: List<ItemInfo?>,
    private val listener: PeltedorListRecyclerView.StoryGroupAdapter
) : o_2.b_2() {

    override fun d(): Int = oldItems.size

    override fun c(): Int = newItems.size

    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return listener.isSameStoryGroup(oldItem, newItem)
    }

    /**
     * A null item counts as a null id, so two null entries match here.
     */
    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItems[oldItemPosition]?.id == newItems[newItemPosition]?.id
}
