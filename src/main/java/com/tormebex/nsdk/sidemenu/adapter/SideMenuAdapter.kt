/*
 * Shows an array of side menu items in a RecyclerView and hands view creation and binding to
 * renderers registered by view type. registerRenderer must run for every type before items are
 * shown, or creation and binding throw an error. setItems also computes a section-numbered
 * accessibility tag for each position, which onBindViewHolder stores on the row view. Section rows
 * are recognised by the type R.layout.side_menu_item_section.
 */
package com.tormebex.nsdk.sidemenu.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormebex.nsdk.logger.logger.Logger
import com.tormebex.nsdk.logger.severity.LogSeverity
import com.tormebex.sports.android.R
import logging2.LogEntry
import menu.SideMenuItem
import app.listener.ItemAdapter
import app.listener.ItemClickListener

class SideMenuAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val logger by lazy { Logger.DEFAULT }

    private val renderers = mutableMapOf<Int, ItemAdapter<SideMenuItem, RecyclerView.ViewHolder>>()
    private var items: Array<SideMenuItem> = emptyArray<SideMenuItem>()
    private var titles: Array<String> = emptyArray<String>()

    var onItemClickListener: ((SideMenuItem) -> Unit)? = null

    override fun getItemId(position: Int): Long = items[position].id.hashCode().toLong()

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val renderer = renderers[viewType] ?: error("Renderer not found for view type: $viewType")

        return renderer.createViewHolder(parent as RecyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val renderer = renderers[item.type] ?: error("Renderer not found for view type: ${item.type}")

        val afTag = titles[position]
        holder.itemView.setTag(R.id.side_menu_accessibility, afTag)

        // The listener is read at bind time, so a later change to onItemClickListener reaches only
        // rows that are bound again.
        val clickListener = onItemClickListener

        renderer.bind(holder, item)

        if (item.isClickable) {
            holder.itemView.setOnClickListener(ItemClickListener(clickListener, item))
        }

        // Focus and clickability follow item.isClickable, so touch and focus ignore non-clickable
        // rows.
        holder.itemView.isFocusable = item.isClickable
        holder.itemView.isClickable = item.isClickable
    }

    fun registerRenderer(renderer: ItemAdapter<SideMenuItem, RecyclerView.ViewHolder>) {
        // A later renderer with the same viewType replaces the earlier one.
        renderers[renderer.viewType] = renderer
    }

    fun setIconProvider(iconProvider: IconProvider) {
        // Only renderers that implement IconProviderHolder receive the provider, and renderers
        // registered after this call are not updated.
        renderers.values.filterIsInstance<IconProviderHolder>().forEach {
            it.iconProvider = iconProvider
        }
    }

    fun setItems(value: Array<SideMenuItem>) {
        items = value

        // The tag array is reallocated only when the size changes; otherwise every slot is
        // overwritten below.
        if (titles.count() != value.count()) {
            titles = Array(value.count()) { "" }
        }

        // Example: [section, row, row, section, row] gives "1", "1_1", "1_2", "2", "2_1". Rows
        // before the first section get "1_n", and that section then becomes "2".
        var startIndex = 1
        var partIndex = 1

        value.forEachIndexed { i, item ->

            if (item.type == R.layout.side_menu_item_section && i > 0) {
                startIndex++
                partIndex = 1
            }

            titles[i] = if (item.type == R.layout.side_menu_item_section)
                startIndex.toString()
            else
                "${startIndex}_${partIndex}"


            if (item.type != R.layout.side_menu_item_section) {
                partIndex++
            }
            logger.log(LogEntry("$i = ${titles[i]}", LogSeverity.DEBUG, "TEST"))
        }
    }
}
