package bindings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** View binding of side_menu_item_default.xml. */
class SideMenuItemDefaultBinding(val root: LinearLayout, val sideMenuItemIcon: ImageView, val sideMenuItemTitle: TextView)

/** View binding of side_menu_item_group.xml. */
class SideMenuItemGroupBinding(
    val root: LinearLayout,
    val sideMenuItemIcon: ImageView,
    val sideMenuItemIndicatorSelection: View,
    val sideMenuItemTitle: TextView,
)
