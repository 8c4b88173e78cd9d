/*
 * Renders a checkable side-menu row in a RecyclerView: bind finds the row's checkbox, icon and
 * title, wraps them in a CheckableMenuItemBinding, then passes the item to a
 * CheckableMenuItemPresenter that is created lazily. The presenter drives the row through the
 * CheckableItemView callbacks, and each of them reads the shared viewBinding field, so that field
 * must be set before onEvent runs. One binding field serves every holder, so the callbacks act on
 * the row bound most recently. The icon's view tags record its state: the tint tag holds the
 * applied color resource or 0, and the accessibility tag holds the loaded icon id or null.
 */
package com.tormebex.nsdk.sidemenu.renderer.checkablemenuitem.view

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import alpha.ViewAlpha
import binding.CheckableMenuItemBinding
import checkable.CheckableMenuItemView
import colorutils.ColorResolver
import com.tormebex.nsdk.sidemenu.adapter.IconProvider
import com.tormebex.nsdk.sidemenu.adapter.IconProviderHolder
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.sports.android.R
import app.listener.EventListener
import app.listener.ItemAdapter
import menu.SideMenuItem
import sidemenu.CheckableMenuItemPresenter
import androidx.viewbinding.ViewBindings

class CheckableMenuItemRenderer(
    context: Context,
    override var iconProvider: IconProvider?
) : ItemAdapter<SideMenuItem, RecyclerView.ViewHolder>(
    context,
    R.layout.side_menu_item_checkable
), IconProviderHolder {
    /**
     * Reassigned on each bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: CheckableMenuItemBinding

    /**
     * Created on first access, from inside bind, and then reused for every later item.
     */
    private val binder: EventListener by lazy {
        CheckableMenuItemPresenter(CheckableItemView())
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: SideMenuItem) {
        val itemView = holder.itemView
        // Tracks the view that is looked up, for the error message
        var missingId = R.id.side_menu_item_checkbox
        // The lookups run in the order checkbox, icon, title, and the first null leaves its id in
        // missingId; for example, a missing title is reported as side_menu_item_title.
        val checkbox = ViewBindings.findChildViewById<View>(itemView, missingId) as ImageView?
        if (checkbox != null) {
            // Throws ClassCastException if the row's root view is not a LinearLayout.
            val root = itemView as LinearLayout
            missingId = R.id.side_menu_item_icon
            val icon = ViewBindings.findChildViewById<View>(itemView, missingId) as ImageView?
            if (icon != null) {
                missingId = R.id.side_menu_item_title
                val title = ViewBindings.findChildViewById<View>(itemView, missingId) as TextView?
                if (title != null) {
                    // Assigned before onEvent so that the callbacks the presenter triggers reach
                    // this row's views.
                    viewBinding = CheckableMenuItemBinding(root, checkbox, icon, title)
                    // Binds the data to the view
                    binder.onEvent(item)
                    return
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }

    inner class CheckableItemView : CheckableMenuItemView {
        override fun setTitle(title: String) {
            viewBinding.sideMenuItemTitle.text = title
        }

        override fun showIcon() {
            viewBinding.sideMenuItemIcon.visibility = View.VISIBLE
        }

        override fun tintIcon() {
            viewBinding.sideMenuItemIcon.apply {
                // SRC_IN swaps the icon's colors for the resolved color and keeps its alpha; the
                // tag records which color resource was applied.
                setColorFilter(
                    ColorResolver.resolveColor(this, R.color.side_menu_icon_color),
                    PorterDuff.Mode.SRC_IN
                )
                setTag(R.id.side_menu_tint, R.color.side_menu_icon_color)
            }
        }

        override fun setIconId(iconId: String, iconType: IconicSideMenuItem.IconType) {
            // Without an iconProvider nothing is loaded and the accessibility tag keeps its
            // previous value.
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
                // Removes the drawable and resets both tags, so a recycled row keeps nothing from
                // the icon of the previous item.
                setImageDrawable(null)
                setTag(R.id.side_menu_accessibility, null)
                setTag(R.id.side_menu_tint, 0)
            }
        }

        override fun disableIcon() {
            // Half alpha, against 1.0 in enableIcon, makes the icon look disabled.
            ViewAlpha.applyAlpha(viewBinding.sideMenuItemIcon, 0.5f)
        }

        override fun hideIcon() {
            viewBinding.sideMenuItemIcon.visibility = View.GONE
        }

        override fun resetTint() {
            viewBinding.sideMenuItemIcon.clearColorFilter()
            // Setting the tint tag to 0 matches clearIcon and marks the icon as having no tint.
            viewBinding.sideMenuItemIcon.setTag(R.id.side_menu_tint, 0)
        }

        override fun activate() {
            // The activated state lets state-based colors or drawables on the title change.
            viewBinding.sideMenuItemTitle.isActivated = true
        }

        override fun deactivate() {
            viewBinding.sideMenuItemTitle.isActivated = false
        }

        override fun showCheckbox() {
            // Only visibility changes here; nothing in this class sets the checkbox image.
            viewBinding.sideMenuItemCheckbox.visibility = View.VISIBLE
        }

        override fun hideCheckbox() {
            viewBinding.sideMenuItemCheckbox.visibility = View.GONE
        }
    }
}
