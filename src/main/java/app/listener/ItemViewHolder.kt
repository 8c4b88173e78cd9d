/*
 * Plain holder for an inflated item view, adding no behaviour.
 */
package app.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
