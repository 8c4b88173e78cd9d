/*
 * Compares an old and a new list of MomentsItem entries by position: d and c give the old and new
 * sizes, and a and b both match two entries when their tags are equal.
 */
package com.fentavio.peltedor.storylylist

import androidx.recyclerview.widget.o_2

internal class MomentsDiffCallback(
    private val oldItems: List<MomentsItem?>,
    private val newItems: List<MomentsItem?>,
    private val listener: PeltedorListRecyclerView.MomentsListener
) : o_2.b_2() {

    override fun d(): Int = oldItems.size

    override fun c(): Int = newItems.size

    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // The ?. calls turn a null item into a null tag, so two null entries, or a null entry and
        // an item with a null tag, count as equal.
        return oldItem?.tag == newItem?.tag
    }
    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItems[oldItemPosition]?.tag == newItems[newItemPosition]?.tag
}
