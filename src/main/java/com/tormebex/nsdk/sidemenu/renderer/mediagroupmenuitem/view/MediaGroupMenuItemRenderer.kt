/*
 * Renders one media-group side menu row. createViewHolder makes the row through the ItemAdapter
 * base and starts its playback indicator animation. bind then points the shared viewBinding at the
 * row being bound and hands the item to a lazily created MediaGroupMenuItemListener. That listener
 * drives the inner MediaGroupItemView, whose methods each change one widget of whichever row
 * viewBinding refers to at call time. One view object serves every row, so bind must set
 * viewBinding before the event is delivered.
 */
package com.tormebex.nsdk.sidemenu.renderer.mediagroupmenuitem.view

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
import sidemenu4.MediaGroupMenuItemListener
import menuview.MediaGroupMenuItemView
import sidemenubinding.SideMenuItemMediaGroupBinding
import menu.SideMenuItem
import alpha.ViewAlpha

class MediaGroupMenuItemRenderer(context: Context, override var iconProvider: IconProvider?) :
    ItemAdapter<SideMenuItem, RecyclerView.ViewHolder>(
        context,
        R.layout.side_menu_item_media_group
    ),
    IconProviderHolder {

    /**
     * Reassigned on every bind, so it refers only to the most recently bound row; any view
     * callback that runs before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: SideMenuItemMediaGroupBinding
    /**
     * Built on the first bind and reused for every row after that. The wrapped MediaGroupItemView
     * holds no binding of its own and reads viewBinding on each call.
     */
    private val binder: Lazy<EventListener> = lazy { MediaGroupMenuItemListener(MediaGroupItemView()) }

    override fun createViewHolder(parent: RecyclerView): ItemViewHolder {
        val holder = super.createViewHolder(parent)
        // A local binding is used because viewBinding may still be uninitialized or point at a
        // different row at this stage.
        val mediaGroupBinder = SideMenuItemMediaGroupBinding.bind(holder.itemView)
        // Start the playback indicator animation if its drawable is animated
        (mediaGroupBinder.sideMenuItemIndicatorPlayback.drawable as? Animatable)?.start()
        return holder
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: SideMenuItem) {
        // This must happen before onEvent so that the view callbacks write into this holder's
        // widgets and not into the previously bound row.
        viewBinding = SideMenuItemMediaGroupBinding.bind(holder.itemView)
        binder.value.onEvent(item)
    }

    inner class MediaGroupItemView : MediaGroupMenuItemView {
        override fun setTitle(title: String) {
            viewBinding.sideMenuItemTitle.text = title
        }

        override fun showIcon() {
            viewBinding.sideMenuItemIcon.visibility = View.VISIBLE
        }

        override fun applyDefaultTint() {
            viewBinding.sideMenuItemIcon.run {
                // SRC_IN keeps the icon's shape and alpha but replaces its colours with the
                // resolved one. The colour resource id is stored under the side_menu_tint tag so
                // the applied tint can be read back from the view.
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
            // With a null iconProvider nothing is loaded, and the accessibility tag keeps whatever
            // value the previous item left on the icon.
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
                // Color.TRANSPARENT in the tint tag is the same "no tint" marker that resetTint
                // writes.
                setTag(R.id.side_menu_tint, Color.TRANSPARENT)
            }
        }

        override fun dimIcon() {
            // Half opacity marks the icon as dimmed; enableIcon restores it to 1f.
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

        override fun hideBadge() {
            viewBinding.sideMenuItemBadge.visibility = View.GONE
        }

        override fun showBadge() {
            viewBinding.sideMenuItemBadge.visibility = View.VISIBLE
        }

        override fun applyActiveTint() {
            viewBinding.sideMenuItemIcon.run {
                setColorFilter(
                    ColorResolver.resolveColor(
                        this,
                        R.color.side_menu_icon_active_color
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                setTag(R.id.side_menu_tint, R.color.side_menu_icon_active_color)
            }
        }

        override fun hidePlaybackIndicator() {
            viewBinding.sideMenuItemIndicatorPlayback.visibility = View.GONE
        }

        override fun showPlaybackIndicator() {
            viewBinding.sideMenuItemIndicatorPlayback.visibility = View.VISIBLE
        }
    }
}
