/*
 * Renders a group side menu row the same way as the default row, with a selection indicator added
 * to the binding. bind requires four child views in order: icon, group indicator, selection
 * indicator and title. The group indicator is only checked for presence and is not kept in the
 * binding. The presenter is built once around the inner view implementation and drives the row
 * through that binding, so its calls during onEvent affect the row bound last. The icon's tint tag
 * records which colour resource is applied (active or normal), or 0 once cleared or reset. Its
 * accessibility tag holds the loaded icon id or null.
 */
package com.tormebex.nsdk.sidemenu.renderer.groupmenuitem.view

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
import groupitem.GroupMenuItemContract
import sidemenu.presenter.GroupMenuItemPresenter
import menu.SideMenuItem
import bindings.SideMenuItemGroupBinding

class GroupMenuItemRenderer(
    context: Context,
    override var iconProvider: IconProvider?,
) : ItemAdapter<SideMenuItem, RecyclerView.ViewHolder>(context, R.layout.side_menu_item_group), IconProviderHolder {

    /**
     * Lazy, so its view (which needs this instance) is built only on first bind. From then on it
     * serves every row.
     */
    private val presenter by lazy {
        GroupMenuItemPresenter(GroupMenuItemViewImpl())
    }

    /**
     * Set on every bind before presenter.onEvent. A view method reached before the first bind
     * would throw on the unset property.
     */
    private lateinit var binding: SideMenuItemGroupBinding

    override fun bind(holder: RecyclerView.ViewHolder, item: SideMenuItem) {
        // Looks up the item's child views; a missing one fails with its resource name
        val itemView = holder.itemView
        val layout = itemView as LinearLayout
        // Moves to the next view id before each lookup, so the exception names the first one
        // missing.
        var missingId = R.id.side_menu_item_icon
        val icon = ViewBindings.findChildViewById<ImageView>(itemView, R.id.side_menu_item_icon)
        if (icon != null) {
            missingId = R.id.side_menu_item_indicator_group
            // Found views are needed only to build the binding; this one is tested and then
            // dropped.
            if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.side_menu_item_indicator_group) != null) {
                missingId = R.id.side_menu_item_indicator_selection
                val selection = ViewBindings.findChildViewById<View>(itemView, R.id.side_menu_item_indicator_selection)
                if (selection != null) {
                    missingId = R.id.side_menu_item_title
                    val title = ViewBindings.findChildViewById<TextView>(itemView, R.id.side_menu_item_title)
                    if (title != null) {
                        binding = SideMenuItemGroupBinding(layout, icon, selection, title)
                        presenter.onEvent(item)
                        return
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class GroupMenuItemViewImpl : GroupMenuItemContract {

        override fun setTitle(title: String) {
            binding.sideMenuItemTitle.text = title
        }

        /**
         * Uses the active colour resource and records it in the tint tag, so the tag tells this
         * state apart from the one set by applyTint.
         */
        override fun applyActiveTint() {
            binding.sideMenuItemIcon.setColorFilter(ColorResolver.resolveColor(binding.sideMenuItemIcon, R.color.side_menu_icon_active_color), PorterDuff.Mode.SRC_IN)
            binding.sideMenuItemIcon.setTag(R.id.side_menu_tint, R.color.side_menu_icon_active_color)
        }

        override fun showIcon() {
            binding.sideMenuItemIcon.visibility = View.VISIBLE
        }

        /**
         * Hides the selection indicator, not the title view, whose visibility is left unchanged.
         */
        override fun hideTitle() {
            binding.sideMenuItemIndicatorSelection.visibility = View.GONE
        }

        override fun applyTint() {
            binding.sideMenuItemIcon.setColorFilter(ColorResolver.resolveColor(binding.sideMenuItemIcon, R.color.side_menu_icon_color), PorterDuff.Mode.SRC_IN)
            binding.sideMenuItemIcon.setTag(R.id.side_menu_tint, R.color.side_menu_icon_color)
        }

        /**
         * When no icon provider is set, the call does nothing and the accessibility tag is not
         * updated.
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
         * Drops the image and resets both tags, while the colour filter is left as it is.
         */
        override fun resetIcon() {
            binding.sideMenuItemIcon.setImageDrawable(null)
            binding.sideMenuItemIcon.setTag(R.id.side_menu_accessibility, null)
            binding.sideMenuItemIcon.setTag(R.id.side_menu_tint, 0)
        }

        /**
         * Half opacity marks a disabled icon; setIconEnabled restores 1.
         */
        override fun setIconDisabled() {
            ViewAlpha.applyAlpha(binding.sideMenuItemIcon, 0.5F)
        }

        /**
         * As with hideTitle, this toggles the selection indicator rather than the title.
         */
        override fun showTitle() {
            binding.sideMenuItemIndicatorSelection.visibility = View.VISIBLE
        }

        override fun hideIcon() {
            binding.sideMenuItemIcon.visibility = View.GONE
        }

        /**
         * Unlike resetIcon, this removes the filter itself as well as setting the tint tag to 0.
         */
        override fun clearTint() {
            binding.sideMenuItemIcon.clearColorFilter()
            binding.sideMenuItemIcon.setTag(R.id.side_menu_tint, 0)
        }

    }

}
