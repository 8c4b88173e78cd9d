/*
 * Draws a side menu item's badge as a number. Only a BadgeItem bound to a BadgeView is handled;
 * any other pairing is left untouched. A positive count is shown, while zero, a negative value or
 * text that is not a number hides the view.
 */
package drawer.badge

import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.tormebex.nsdk.sidemenu.adapter.IconProvider
import androidx.transition.TransitionManager
import com.tormebex.drawerizer.widgets.BadgeView
import com.tormebex.nsdk.sidemenu.renderer.custommenuitem.view.CustomMenuItemRenderer
import sidemenu.BadgeItem
import menu.SideMenuItem

class BadgeMenuItemView(context: Application, iconProvider: IconProvider) :
    CustomMenuItemRenderer(context, iconProvider) {

    override fun bindCustomView(itemView: View, sideMenuItem: SideMenuItem) {
        if (sideMenuItem is BadgeItem && itemView is BadgeView) {

            // A null or non-numeric badge such as "9+" becomes 0, so the badge is hidden.
            val badgeCountValue = sideMenuItem.badge?.toIntOrNull() ?: 0
            if (itemView.parent != null) {
                // begin a delayed transition on the parent before the badge changes
                TransitionManager.beginDelayedTransition(itemView.parent as ViewGroup, null)
            }
            // For example, "3" shows the text 3, while "0" or "-2" set the view to GONE.
            if (badgeCountValue > 0) {
                itemView.text = badgeCountValue.toString()
                itemView.visibility = View.VISIBLE
            } else {
                itemView.visibility = View.GONE
            }
        }
    }
}
