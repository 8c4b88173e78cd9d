/*
 * Renders side-menu rows that combine a shared icon-and-title frame with a custom view supplied by
 * a subclass. createViewHolder inflates side_menu_item_custom, checks its container, icon and
 * title, and inflates the layout named by viewType into the container. Later, bind rebuilds the
 * binding from the recycled holder, takes the container's first child as customView, and passes
 * the item to a binder that is created lazily. The binder calls back through CustomItemView, whose
 * methods use the shared viewBinding and customView fields, so both must be set before onEvent.
 * Subclasses get control only through bindCustomView, which updateCustomView calls.
 */
package com.tormebex.nsdk.sidemenu.renderer.custommenuitem.view

import android.app.Application
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import alpha.ViewAlpha
import binding.CustomMenuItemBinding
import colorutils.ColorResolver
import com.tormebex.nsdk.sidemenu.adapter.IconProvider
import com.tormebex.nsdk.sidemenu.adapter.IconProviderHolder
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.sports.android.R
import menuview.CustomMenuItemView
import sidemenu2.CustomMenuItemRenderer as CustomMenuItemBinder
import app.listener.EventListener
import app.listener.ItemAdapter
import app.listener.ItemViewHolder
import menu.SideMenuItem
import androidx.viewbinding.ViewBindings

abstract class CustomMenuItemRenderer @JvmOverloads constructor(
    context: Application,
    iconProvider: IconProvider?
) : ItemAdapter<SideMenuItem, RecyclerView.ViewHolder>(
    context,
    R.layout.view_badge
), IconProviderHolder {
    /**
     * Can be replaced after construction; setIconId reads it on each call, and when it is null
     * icon loading is skipped.
     */
    override var iconProvider: IconProvider? = iconProvider

    /**
     * Assigned in createViewHolder, and reassigned in bind from the views of the holder passed in.
     */
    lateinit var viewBinding: CustomMenuItemBinding

    /**
     * Set in bind to the view inflated from viewType; valid only after the first bind.
     */
    lateinit var customView: View

    private val binder: EventListener by lazy { CustomMenuItemBinder(CustomItemView()) }

    /**
     * Built from the constructor's context and used for both inflations in createViewHolder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun bind(holder: RecyclerView.ViewHolder, item: SideMenuItem) {
        val itemView = holder.itemView
        // These lookups have no null checks, unlike those in createViewHolder; the binding is
        // rebuilt because a recycled holder holds different views from the row bound last.
        viewBinding = CustomMenuItemBinding(
            itemView as LinearLayout,
            itemView.findViewById(R.id.side_menu_item_container),
            itemView.findViewById(R.id.side_menu_item_icon),
            itemView.findViewById(R.id.side_menu_item_title)
        )
        // Index 0 is the view that createViewHolder inflated into the container, because this
        // class adds nothing else to it.
        customView = viewBinding.sideMenuItemContainer.getChildAt(0)
        // Binds the data to the view
        binder.onEvent(item)
    }

    /**
     * Called only from updateCustomView, with the customView of the row bound most recently.
     */
    abstract fun bindCustomView(view: View, item: SideMenuItem)

    // Creates a version of the base view for the item
    override fun createViewHolder(parent: RecyclerView): ItemViewHolder {
        // attachToRoot is false so that the RecyclerView attaches the row itself.
        val itemView = inflater.inflate(R.layout.side_menu_item_custom, parent, false)
        // Tracks the view that is looked up, for the error message
        var missingId = R.id.side_menu_item_container
        // The container, icon and title are checked in that order, and the first null leaves its
        // id in missingId; for example, a missing icon is reported as side_menu_item_icon.
        val container = ViewBindings.findChildViewById<View>(itemView, missingId) as FrameLayout?
        if (container != null) {
            val root = itemView as LinearLayout
            missingId = R.id.side_menu_item_icon
            val icon = ViewBindings.findChildViewById<View>(itemView, missingId) as ImageView?
            if (icon != null) {
                missingId = R.id.side_menu_item_title
                val title = ViewBindings.findChildViewById<View>(itemView, missingId) as TextView?
                if (title != null) {
                    // Must be assigned before the inflate below, which reads the container from
                    // it.
                    viewBinding = CustomMenuItemBinding(root, container, icon, title)
                    // Inflates the custom view inside the base one for an individual item
                    inflater.inflate(viewType, viewBinding.sideMenuItemContainer)

                    // The custom layout is already attached inside the container, where bind later
                    // finds it at index 0.
                    return ItemViewHolder(itemView)
                }
            }
        }
        // Reached only when a lookup returned null; the message names the view that was absent.
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }

    inner class CustomItemView : CustomMenuItemView {
        override fun setTitle(title: String) {
            viewBinding.sideMenuItemTitle.text = title
        }

        override fun showIcon() {
            viewBinding.sideMenuItemIcon.visibility = View.VISIBLE
        }

        override fun tintIcon() {
            viewBinding.sideMenuItemIcon.apply {
                // SRC_IN recolors the icon and keeps its alpha; the tag lets clearIcon and
                // resetTint reset it to 0.
                setColorFilter(
                    ColorResolver.resolveColor(this, R.color.side_menu_icon_color),
                    PorterDuff.Mode.SRC_IN
                )
                setTag(R.id.side_menu_tint, R.color.side_menu_icon_color)
            }
        }

        override fun setIconId(iconId: String, iconType: IconicSideMenuItem.IconType) {
            // With no iconProvider the icon and its accessibility tag are left unchanged.
            iconProvider?.let {
                it.loadIcon(iconId, iconType, viewBinding.sideMenuItemIcon)
                viewBinding.sideMenuItemIcon.setTag(R.id.side_menu_accessibility, iconId)
            }
        }

        override fun enableIcon() {
            ViewAlpha.applyAlpha(viewBinding.sideMenuItemIcon, 1.0f)
        }

        override fun clearIcon() {
            viewBinding.sideMenuItemIcon.apply {
                // Clears the drawable and both tags, so a recycled row shows nothing from the
                // previous item's icon.
                setImageDrawable(null)
                setTag(R.id.side_menu_accessibility, null)
                setTag(R.id.side_menu_tint, 0)
            }
        }

        override fun disableIcon() {
            // Half alpha, against 1.0 in enableIcon, dims the icon to show it is disabled.
            ViewAlpha.applyAlpha(viewBinding.sideMenuItemIcon, 0.5f)
        }

        override fun hideIcon() {
            viewBinding.sideMenuItemIcon.visibility = View.GONE
        }

        override fun resetTint() {
            // Removes the tint and sets the tag back to 0, the same value clearIcon uses for no
            // tint.
            viewBinding.sideMenuItemIcon.clearColorFilter()
            viewBinding.sideMenuItemIcon.setTag(R.id.side_menu_tint, 0)
        }

        override fun updateCustomView(item: SideMenuItem) {
            // Passes the customView captured in bind, so the subclass always works on the row most
            // recently bound.
            bindCustomView(customView, item)
        }
    }
}
