/*
 * Inflates the layout resource passed as viewType into a new holder; bind does nothing unless a
 * subclass overrides it.
 */
package app.listener

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import menu.SideMenuItem

abstract class ItemAdapter<M : SideMenuItem, VH : RecyclerView.ViewHolder>(
    context: Context, val viewType: Int
) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    open fun createViewHolder(parent: RecyclerView): ItemViewHolder {
        // Passing false for attachToRoot leaves adding the view to the RecyclerView itself.
        val view = inflater.inflate(viewType, parent, false)
        return ItemViewHolder(view)
    }

    open fun bind(holder: VH, item: M) {}
}
