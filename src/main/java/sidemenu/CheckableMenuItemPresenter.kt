/*
 * Renders a side-menu item into a checkable row view each time an event arrives, and rejects any
 * item that is not a CheckableMenuItem with IllegalArgumentException. Title, checked state and
 * scrim state are applied first. The icon is then either cleared or set, and finally the checkbox
 * is shown or hidden. Every branch sets each view property explicitly, so a reused view keeps
 * nothing from an earlier item.
 */
package sidemenu

import com.tormebex.nsdk.sidemenu.renderer.checkablemenuitem.view.CheckableMenuItemRenderer
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import app.listener.EventListener
import checkable.CheckableMenuItemView
import sidemenu6.CheckableMenuItem
import menu.SideMenuItem

internal class CheckableMenuItemPresenter(
        view : CheckableMenuItemRenderer.CheckableItemView
) : EventListener {

    private val view : CheckableMenuItemView = view

    @Suppress("ComplexMethod")
    override fun onEvent(item : SideMenuItem) {
        if (item is CheckableMenuItem) {
            item.run {
                view.setTitle(title)
                if (isChecked) view.activate() else view.deactivate()
                if (isScrimmed) view.disableIcon() else view.enableIcon()
                // Copying to locals lets the null check below smart-cast iconId so it can be
                // passed to setIconId.
                val iconId = this.iconId
                val iconType = this.iconType
                when {
                    // A null id or a NONE type hides the icon; for example, an id with type NONE
                    // still takes this branch.
                    iconId == null || iconType == IconicSideMenuItem.IconType.NONE -> {
                        view
                                .apply {
                            resetTint()
                            clearIcon()
                            hideIcon()
                        }
                    }
                    else -> {
                        view.apply {
                            // Only font icons are tinted; other types get their tint reset so a
                            // tint left by a previous item is not kept.
                            if (iconType == IconicSideMenuItem.IconType.ICON_FONT) {
                                tintIcon()
                            } else {
                                resetTint()
                            }
                            setIconId(iconId, iconType)
                            showIcon()
                        }

                    }
                }

                // Checkbox visibility follows the same isChecked flag that drove activate or
                // deactivate above.
                if (isChecked) view.showCheckbox() else view.hideCheckbox()
            }
        } else {
            throw IllegalArgumentException("Invalid type, expected ${CheckableMenuItem::class.java.simpleName}")
        }
    }

}
