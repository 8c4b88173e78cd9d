package com.fentavio.peltedor.exoplayer2.hls

import app.shortcut.AppShortcutHandler
import waitingroom.VirtualWaitingRoomConfiguration

/**
 * The app's holder of the virtual waiting room configuration, set by SiteStatusModuleConfigurator,
 * and of the app shortcut analytics (a), set with the app's analytics.
 */
object i_2 {
    lateinit var b: VirtualWaitingRoomConfiguration

    @JvmField
    var a: AppShortcutHandler? = null
}
