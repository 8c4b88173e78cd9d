package menuitems

import menu.SideMenuItem

/**
 * A side menu item that starts playback (radio, TV); isPlaying marks the one now playing.
 */
interface ActionableMenuItem : SideMenuItem {
    var isPlaying: Boolean
}
