/*
 * Shows a list of strings in a RecyclerView, one view per string. Assigning a new list to items
 * runs a diff against the previous list with ItemDiffCallback and sends the resulting inserts,
 * removals and moves to this adapter. Binding reads the string at the position and calls a() and
 * then setupView on the holder's view.
 */
package itemlist

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.storylypresenter.product.imagelist.f_2
import kotlin.properties.Delegates

internal class ItemAdapter : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>(),
    ItemsOwner {

    /**
     * Only assignment fires the diff. For example, changing [a, b] to [b, c] reports that a was
     * removed and c was inserted.
     */
    override var items: List<String> by Delegates.observable(emptyList()) { _, oldList, newList ->
        DiffUtil.calculateDiff(ItemDiffCallback(oldList, newList, this)).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]

        holder.view.a()
        holder.view.setupView(item)
    }

    /**
     * Each holder gets a new view built from the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
           f_2(
                parent.context
        ))
    }

    inner class ItemViewHolder(val view: f_2) : RecyclerView.ViewHolder(view)
}
