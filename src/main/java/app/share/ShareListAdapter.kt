/*
 * Shows share options in a RecyclerView and reports the tapped one through itemClickListener. Each
 * holder is inflated from st_share_list_item and checked for its icon and title children. At
 * creation it is wired to a ShareItemClickListener, which looks up the item by position when
 * tapped. Binding copies each item's title and icon into the holder. Setting items triggers no
 * notify call.
 */
package app.share

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShareListItemBinding
import com.tormebex.sports.android.R

internal class ShareListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ShareItemViewHolder(val binding: ShareListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder rather than on each bind, so recycled holders
            // keep it and still resolve the right item at tap time.
            binding.root.setOnClickListener(ShareItemClickListener(this@ShareListAdapter, this))
        }
    }

    var items = listOf<ShareItemEntity>()
    var itemClickListener: ((ShareItemEntity) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        // Only ShareItemViewHolder is ever created, so this cast holds.
        val holder = viewHolder as ShareItemViewHolder
        val item = items[index]
        with(holder.binding) {
            title.text = item.title
            icon.setImageDrawable(i.a_2.a(holder.itemView.context, item.icon))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.st_share_list_item, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.st_icon
        val icon = ac.a_2.b(view, R.id.st_icon) as ImageView?
        if (icon != null) {
            // The id moves to the title id before that lookup, so the error names whichever child
            // was missing.
            missingId = R.id.st_title
            val title = ac.a_2.b(view, R.id.st_title) as TextView?
            if (title != null) {
                // The root is cast to LinearLayout, so a layout with a different root type throws
                // ClassCastException.
                val binding = ShareListItemBinding(view as LinearLayout, icon, title)
                return ShareItemViewHolder(binding)
            }
        }
        // Reached when either lookup returns null. For example, if the icon is found but the title
        // is missing, the error reports st_title.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
