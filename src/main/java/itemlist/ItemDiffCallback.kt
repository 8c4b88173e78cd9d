/*
 * Tells DiffUtil how two string lists relate. Items match only when the strings are equal, so an
 * edited string shows up as a removal plus an insertion.
 */
package itemlist

import androidx.recyclerview.widget.DiffUtil

internal class ItemDiffCallback(
    private val oldItems: List<String>,
    private val newItems: List<String>,
    private val callbackAdapter: ItemsOwner
) : DiffUtil.Callback() {
    /**
     * Identity is string equality, so duplicate strings count as the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem == newItem
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so here it always returns
     * true.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem == newItem
    }

    override fun getNewListSize(): Int {
        return newItems.count()
    }

    override fun getOldListSize(): Int {
        return oldItems.count()
    }
}
