/*
 * Renders one media side menu row in the same way: the ItemAdapter base creates the row,
 * createViewHolder starts the playback indicator animation, and bind sets the shared viewBinding
 * before passing the item to a lazily built MediaMenuItemBinder. That binder drives the inner
 * MediaItemView, which reads viewBinding on every call, so the row it changes is always the last
 * one bound. Besides icon, tint, title and playback indicator, this view also toggles the
 * activated state of the title and of a separate indicator view.
 */
package com.tormebex.nsdk.sidemenu.renderer.mediamenuitem.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import colorutils.ColorResolver
import com.tormebex.nsdk.sidemenu.adapter.IconProvider
import com.tormebex.nsdk.sidemenu.adapter.IconProviderHolder
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.sports.android.R
import app.listener.EventListener
import app.listener.ItemAdapter
import app.listener.ItemViewHolder
import app.sidemenu.MediaMenuItemBinder
import menuview.MediaMenuItemView
import sidemenubinding.SideMenuItemMediaBinding
import menu.SideMenuItem
import alpha.ViewAlpha

class MediaMenuItemRenderer(context: Context, override var iconProvider: IconProvider?) :
    ItemAdapter<SideMenuItem, RecyclerView.ViewHolder>(
        context,
        R.layout.side_menu_item_media
    ),
    IconProviderHolder {

    /**
     * Reset on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: SideMenuItemMediaBinding
    /**
     * A single binder and view pair serves all rows, which works only because MediaItemView
     * resolves its widgets through viewBinding at call time.
     */
    private val binder: Lazy<EventListener> = lazy {
        MediaMenuItemBinder(MediaItemView())
    }

    override fun createViewHolder(parent: RecyclerView): ItemViewHolder {
        val holder = super.createViewHolder(parent)
        // Binding locally avoids touching viewBinding, which may belong to another row or not be
        // set yet.
        val mediaBinder = SideMenuItemMediaBinding.bind(holder.itemView)
        // Start the playback indicator animation if its drawable is animated
        (mediaBinder.sideMenuItemIndicatorPlayback.drawable as? Animatable)?.start()
        return holder
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: SideMenuItem) {
        // This must precede onEvent, or the binder's view calls would land on the previously bound
        // row.
        viewBinding = SideMenuItemMediaBinding.bind(holder.itemView)
        binder.value.onEvent(item)
    }

    inner class MediaItemView : MediaMenuItemView {
        override fun setTitle(title: String) {
            viewBinding.sideMenuItemTitle.text = title
        }

        override fun showIcon() {
            viewBinding.sideMenuItemIcon.visibility = View.VISIBLE
        }

        override fun applyDefaultTint() {
            viewBinding.sideMenuItemIcon.run {
                // The icon is recoloured with SRC_IN, and the colour resource id is tagged under
                // side_menu_tint so the current tint can be inspected from the view.
                setColorFilter(
                    ColorResolver.resolveColor(
                        this,
                        R.color.side_menu_icon_color
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                setTag(R.id.side_menu_tint, R.color.side_menu_icon_color)
            }
        }

        override fun setIcon(iconId: String, iconType: IconicSideMenuItem.IconType) {
            // A missing iconProvider makes this a no-op, leaving the old drawable and
            // accessibility tag in place.
            iconProvider?.apply {
                loadIcon(iconId, iconType, viewBinding.sideMenuItemIcon)
                viewBinding.sideMenuItemIcon.setTag(R.id.side_menu_accessibility, iconId)
            }
        }

        override fun enableIcon() {
            ViewAlpha.applyAlpha(viewBinding.sideMenuItemIcon, 1f)
        }

        override fun clearIcon() {
            viewBinding.sideMenuItemIcon.run {
                setImageDrawable(null)
                setTag(R.id.side_menu_accessibility, null)
                // This tint marker matches resetTint, so a cleared icon and a reset icon carry the
                // same tag.
                setTag(R.id.side_menu_tint, Color.TRANSPARENT)
            }
        }

        override fun dimIcon() {
            ViewAlpha.applyAlpha(viewBinding.sideMenuItemIcon, 0.5f)
        }

        override fun hideIcon() {
            viewBinding.sideMenuItemIcon.visibility = View.GONE
        }

        override fun resetTint() {
            viewBinding.sideMenuItemIcon.run {
                clearColorFilter()
                setTag(R.id.side_menu_tint, Color.TRANSPARENT)
            }
        }

        override fun activateLabel() {
            // isActivated only switches the title's activated drawable or colour state; its text
            // and visibility stay unchanged.
            viewBinding.sideMenuItemTitle.isActivated = true
        }

        override fun deactivateLabel() {
            viewBinding.sideMenuItemTitle.isActivated = false
        }

        override fun activateIcon() {
            // This toggles sideMenuItemIndicator, which is a separate view from sideMenuItemIcon,
            // so icon tint and alpha are not affected.
            viewBinding.sideMenuItemIndicator.isActivated = true
        }

        override fun hidePlaybackIndicator() {
            viewBinding.sideMenuItemIndicatorPlayback.visibility = View.GONE
        }

        override fun showPlaybackIndicator() {
            viewBinding.sideMenuItemIndicatorPlayback.visibility = View.VISIBLE
        }

        override fun deactivateIcon() {
            viewBinding.sideMenuItemIndicator.isActivated = false
        }
    }
}
