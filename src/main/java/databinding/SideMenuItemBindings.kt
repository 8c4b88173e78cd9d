/*
 * Binds two side menu rows: the badge row's views are passed in, while the section row's bind
 * finds its title under the given view.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tormebex.sports.android.R
import sidemenubinding.child

/** View binding of side_menu_item_badge.xml. */
class SideMenuItemBinding(val root: LinearLayout, val badge: TextView, val sideMenuItemIcon: ImageView, val title: TextView)

/** View binding of side_menu_item_section.xml. */
class SideMenuItemSectionBinding(val root: LinearLayout, val sideMenuItemTitle: TextView) {
    companion object {
        /**
         * bind casts view to LinearLayout, so any other view type throws ClassCastException.
         */
        fun bind(view: View) = SideMenuItemSectionBinding(view as LinearLayout, child(view, R.id.side_menu_item_title))
    }
}
