/*
 * Renders a default side menu row: bind resolves the row's icon and title views into a binding,
 * then hands the item to a presenter built around the inner view implementation. That
 * implementation changes the row only through the shared binding field. Whatever the presenter
 * calls during onEvent therefore lands on the row bound last. Icon state is also written into view
 * tags: the tint tag holds the colour resource in use or 0, and the accessibility tag holds the
 * loaded icon id or null.
 */
package com.tormebex.nsdk.sidemenu.renderer.defaultmenuitem.view

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.listener.ItemAdapter
import com.tormebex.nsdk.sidemenu.adapter.IconProvider
import com.tormebex.nsdk.sidemenu.adapter.IconProviderHolder
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.sports.android.R
import colorutils.ColorResolver
import alpha.ViewAlpha
import defaultitem.DefaultMenuItemContract
import sidemenu3.IconicMenuItemPresenter
import menu.SideMenuItem
import bindings.SideMenuItemDefaultBinding

class DefaultMenuItemRenderer(
    context: Context,
    override var iconProvider: IconProvider?,
) : ItemAdapter<SideMenuItem, RecyclerView.ViewHolder>(context, R.layout.side_menu_item_default), IconProviderHolder {
    /**
     * Created once, on first bind, and reused for every row after that. The view it wraps reads
     * the current binding at each call rather than one captured when it was created.
     */
    private val presenter by lazy {
        IconicMenuItemPresenter(DefaultMenuItemViewImpl())
    }

    /**
     * Reassigned on each bind. It must be set before presenter.onEvent, since reading an unset
     * lateinit property throws.
     */
    private lateinit var binding: SideMenuItemDefaultBinding

    override fun bind(holder: RecyclerView.ViewHolder, item: SideMenuItem) {
        // Looks up the item's child views; a missing one fails with its resource name
        val itemView = holder.itemView
        // A root that is not a LinearLayout fails here with a ClassCastException, before any
        // lookup runs.
        val layout = itemView as LinearLayout
        // Tracks the lookup being attempted, so the error below names the first view that was not
        // found.
        var missingId = R.id.side_menu_item_icon
        val icon = ViewBindings.findChildViewById<ImageView>(itemView, R.id.side_menu_item_icon)
        if (icon != null) {
            missingId = R.id.side_menu_item_title
            val title = ViewBindings.findChildViewById<TextView>(itemView, R.id.side_menu_item_title)
            if (title != null) {
                binding = SideMenuItemDefaultBinding(layout, icon, title)
                presenter.onEvent(item)
                return
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class DefaultMenuItemViewImpl : DefaultMenuItemContract {

        override fun setTitle(title: String) {
            binding.sideMenuItemTitle.text = title
        }

        override fun showIcon() {
            binding.sideMenuItemIcon.visibility = View.VISIBLE
        }

        override fun applyTint() {
            binding.sideMenuItemIcon.setColorFilter(ColorResolver.resolveColor(binding.sideMenuItemIcon, R.color.side_menu_icon_color), PorterDuff.Mode.SRC_IN)
            binding.sideMenuItemIcon.setTag(R.id.side_menu_tint, R.color.side_menu_icon_color)
        }

        /**
         * With no icon provider nothing is loaded, and the accessibility tag keeps its previous
         * value.
         */
        override fun loadIcon(iconId: String, iconType: IconicSideMenuItem.IconType) {
            if (iconProvider != null) {
                iconProvider!!.loadIcon(iconId, iconType, binding.sideMenuItemIcon)
                binding.sideMenuItemIcon.setTag(R.id.side_menu_accessibility, iconId)
            }
        }

        override fun setIconEnabled() {
            ViewAlpha.applyAlpha(binding.sideMenuItemIcon, 1F)
        }

        /**
         * Drops the image and resets both tags, setting the tint tag to 0 as clearTint does. Any
         * colour filter on the view is left as it is.
         */
        override fun resetIcon() {
            binding.sideMenuItemIcon.setImageDrawable(null)
            binding.sideMenuItemIcon.setTag(R.id.side_menu_accessibility, null)
            binding.sideMenuItemIcon.setTag(R.id.side_menu_tint, 0)
        }

        override fun setIconDisabled() {
            // Half opacity, against 1 in setIconEnabled.
            ViewAlpha.applyAlpha(binding.sideMenuItemIcon, 0.5F)
        }

        override fun hideIcon() {
            binding.sideMenuItemIcon.visibility = View.GONE
        }

        override fun clearTint() {
            binding.sideMenuItemIcon.clearColorFilter()
            binding.sideMenuItemIcon.setTag(R.id.side_menu_tint, 0)
        }
    }

}
