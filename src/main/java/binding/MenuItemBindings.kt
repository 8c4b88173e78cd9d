package binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** View binding of side_menu_item_checkable.xml. */
class CheckableMenuItemBinding(
    val root: LinearLayout,
    val sideMenuItemCheckbox: ImageView,
    val sideMenuItemIcon: ImageView,
    val sideMenuItemTitle: TextView,
)

/** View binding of side_menu_item_custom.xml. */
class CustomMenuItemBinding(
    val root: LinearLayout,
    val sideMenuItemContainer: FrameLayout,
    val sideMenuItemIcon: ImageView,
    val sideMenuItemTitle: TextView,
)
