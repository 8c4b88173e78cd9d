/*
 * Hand-written view bindings for the side menu layouts, each holding the views a layout's code
 * needs. Only the two item bindings have a bind function; each casts the given view to
 * LinearLayout as the root and finds every other view by its id through the shared child helper.
 * If a required child is missing, child throws a NullPointerException naming the id's resource.
 */
package sidemenubinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tormebex.sports.android.R

/** View binding of side_menu.xml: the views SideMenuView looks up. */
class SideMenuViewBinding(
    val root: LinearLayout,
    val sideMenuFooter: TextView,
    val sideMenuMenu: RecyclerView,
    val sideMenuScrollbarContainer: FrameLayout,
    val sideMenuSubMenu: RecyclerView,
    val sideMenuTitlebar: LinearLayout,
    val sideMenuTitlebarBack: ImageView,
    val sideMenuTitlebarTitle: TextView,
)

/** View binding of side_menu_item_media.xml. */
class SideMenuItemMediaBinding(
    val root: LinearLayout,
    val sideMenuItemIndicator: View,
    val sideMenuItemIcon: ImageView,
    val sideMenuItemTitle: TextView,
    val sideMenuItemIndicatorPlayback: ImageView,
) {
    companion object {
        /**
         * The view must be the item layout's root LinearLayout, or the cast fails. Children are
         * passed in the constructor's order: indicator, icon, title, playback indicator.
         */
        fun bind(view: View) = SideMenuItemMediaBinding(
            view as LinearLayout, child(view, R.id.side_menu_item_indicator), child(view, R.id.side_menu_item_icon),
            child(view, R.id.side_menu_item_title), child(view, R.id.side_menu_item_indicator_playback)
        )
    }
}

/** View binding of side_menu_item_media_group.xml. */
class SideMenuItemMediaGroupBinding(
    val root: LinearLayout,
    val sideMenuItemIcon: ImageView,
    val sideMenuItemTitle: TextView,
    val sideMenuItemBadge: TextView,
    val sideMenuItemIndicatorPlayback: ImageView,
) {
    companion object {
        /**
         * Unlike the media item, this layout has a badge in place of the indicator view, so the
         * ids looked up differ.
         */
        fun bind(view: View) = SideMenuItemMediaGroupBinding(
            view as LinearLayout, child(view, R.id.side_menu_item_icon), child(view, R.id.side_menu_item_title),
            child(view, R.id.side_menu_item_badge), child(view, R.id.side_menu_item_indicator_playback)
        )
    }
}

/** Looks up a required child and fails like generated view bindings do. */
internal fun <T : View> child(view: View, id: Int): T = ViewBindings.findChildViewById(view, id)
    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
