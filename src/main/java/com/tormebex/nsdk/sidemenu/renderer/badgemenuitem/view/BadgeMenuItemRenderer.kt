/*
 * Renders a side menu row with an icon, a title and a badge. bind finds the three child views,
 * wraps them in a SideMenuItemBinding and passes the item to a presenter, which updates the views
 * through the inner BadgeView callbacks. Each bind replaces viewBinding, so the callbacks act on
 * whichever row was bound most recently. BadgeView methods need bind to have run first, because
 * viewBinding is lateinit. The icon provider can be swapped after construction through
 * IconProviderHolder.
 */
package com.tormebex.nsdk.sidemenu.renderer.badgemenuitem.view

import alpha.ViewAlpha
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.BadgeViewCallbacks
import colorutils.ColorResolver
import com.tormebex.nsdk.sidemenu.adapter.IconProvider
import com.tormebex.nsdk.sidemenu.adapter.IconProviderHolder
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.sports.android.R
import databinding.SideMenuItemBinding
import menu.SideMenuItem
import app.sidemenu.badge.BadgeMenuItemPresenter
import app.listener.ItemAdapter
import androidx.viewbinding.ViewBindings

internal class BadgeMenuItemRenderer(context: Context, iconProvider: IconProvider?) :
    ItemAdapter<SideMenuItem, RecyclerView.ViewHolder>(context, R.layout.side_menu_item_badge),
    IconProviderHolder {

    /**
     * The presenter is created on first use and shared by every row; its BadgeView reads
     * viewBinding, which each bind reassigns.
     */
    private val binder by lazy { BadgeMenuItemPresenter(BadgeView()) }
    private lateinit var viewBinding: SideMenuItemBinding

    override var iconProvider: IconProvider? = iconProvider

    override fun bind(holder: RecyclerView.ViewHolder, item: SideMenuItem) {
        val itemView = holder.itemView
        // Tracks the last looked-up child ID so a missing view can be reported by name
        var missingId = R.id.side_menu_item_badge
        // Views are looked up in the order badge, icon, title, and missingId moves on before each
        // lookup, so the error names the first view that is absent.
        val badge = ViewBindings.findChildViewById<View>(itemView, R.id.side_menu_item_badge) as TextView?
        if (badge != null) {
            // The cast assumes the row's root is a LinearLayout; any other root type throws
            // ClassCastException.
            val rootView = itemView as LinearLayout
            missingId = R.id.side_menu_item_icon
            val icon = ViewBindings.findChildViewById<View>(itemView, R.id.side_menu_item_icon) as ImageView?
            if (icon != null) {
                missingId = R.id.side_menu_item_title
                val title = ViewBindings.findChildViewById<View>(itemView, R.id.side_menu_item_title) as TextView?
                if (title != null) {
                    viewBinding = SideMenuItemBinding(rootView, badge, icon, title)
                    binder.onEvent(item)
                    return
                }
            }
        }
        // This is reached only when a lookup returned null. The row cannot be rendered, so it
        // fails with the resource name of the missing view.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private inner class BadgeView: BadgeViewCallbacks {

        override fun setIcon(iconId: String, iconType: IconicSideMenuItem.IconType) {
            // Without a provider the icon image and its accessibility tag are left unchanged.
            val iconProvider = iconProvider ?: return
            iconProvider.loadIcon(iconId, iconType,viewBinding.sideMenuItemIcon)
            // The icon id is tagged even when loadIcon fails and clears the image.
            viewBinding.sideMenuItemIcon.setTag(R.id.side_menu_accessibility, iconId)
        }

        override fun tintIcon() {
            viewBinding.sideMenuItemIcon.apply {
                setColorFilter(ColorResolver.resolveColor(this, R.color.side_menu_icon_color), PorterDuff.Mode.SRC_IN)
                // The tint tag records the applied color resource; clearTint and resetIcon set it
                // to 0 to mean untinted.
                setTag(R.id.side_menu_tint, R.color.side_menu_icon_color)
            }
        }

        override fun clearTint() {
            viewBinding.sideMenuItemIcon.apply {
                clearColorFilter()
                setTag(R.id.side_menu_tint, 0)
            }
        }

        override fun resetIcon() {
            viewBinding.sideMenuItemIcon.apply {
                setImageDrawable(null)
                // Clearing both tags keeps a recycled row from carrying its previous icon's id or
                // tint.
                setTag(R.id.side_menu_accessibility, null)
                setTag(R.id.side_menu_tint, 0)
            }
        }

        override fun showIcon() {
            viewBinding.sideMenuItemIcon.visibility = View.VISIBLE
        }

        override fun enableIcon() {
            ViewAlpha.applyAlpha(viewBinding.sideMenuItemIcon, 1f)
        }

        override fun disableIcon() {
            // Disabled icons are drawn at half opacity, and enableIcon restores full opacity.
            ViewAlpha.applyAlpha(viewBinding.sideMenuItemIcon, .5f)
        }

        override fun hideIcon() {
            viewBinding.sideMenuItemIcon.visibility = View.GONE
        }

        override fun setTitle(title: String) {
            viewBinding.title.text = title
        }

        override fun setBadge(badge: String) {
            viewBinding.badge.text = badge
        }

        override fun clearBadge() {
            viewBinding.badge.text = null
        }
    }
}
