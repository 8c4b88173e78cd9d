/*
 * onEvent renders a MediaMenuItem onto its MediaMenuItemView. isPlaying drives three view parts
 * together: label, playback indicator and icon activation. isScrimmed picks a dimmed or enabled
 * icon. The icon fields decide whether an icon is tinted, set and shown, or cleared and hidden.
 * Any other SideMenuItem type throws IllegalArgumentException.
 */
package app.sidemenu

import app.listener.EventListener
import com.tormebex.nsdk.sidemenu.renderer.mediamenuitem.view.MediaMenuItemRenderer
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import menu.SideMenuItem
import menuview.MediaMenuItemView
import sidemenu6.MediaMenuItem

class MediaMenuItemBinder(
    view: MediaMenuItemView
) : EventListener{
    private val view: MediaMenuItemView = view

    override fun onEvent(item: SideMenuItem) {
        if(item is MediaMenuItem) {
            item.apply {
                view.setTitle(title)

                if(isPlaying) {
                    view.activateLabel()
                } else {
                    view.deactivateLabel()
                }

                if(isScrimmed) {
                    view.dimIcon()
                } else {
                    view.enableIcon()
                }

                // An icon shows only with a non-null id and a type other than NONE; only ICON_FONT
                // icons get the default tint.
                if (iconId != null && iconType != IconicSideMenuItem.IconType.NONE) {
                    if( iconType == IconicSideMenuItem.IconType.ICON_FONT) {
                        view.applyDefaultTint()
                    } else {
                        view.resetTint()
                    }
                    iconId?.let {
                        view.setIcon(it, iconType)
                    }
                    view.showIcon()
                } else {
                    view.resetTint()
                    view.clearIcon()
                    view.hideIcon()
                }

                if(isPlaying) {
                    view.showPlaybackIndicator()
                } else {
                    view.hidePlaybackIndicator()
                }

                if(isPlaying) {
                    view.activateIcon()
                }else{
                    view.deactivateIcon()
                }
            }
        } else {
            // The message names the expected class, e.g. "Invalid type, expected MediaMenuItem".
            val type = MediaMenuItem::class.java

            throw IllegalArgumentException("Invalid type, expected ".plus(type.simpleName))
        }
    }
}
