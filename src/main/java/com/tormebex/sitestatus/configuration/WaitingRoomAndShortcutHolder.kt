package com.tormebex.sitestatus.configuration

import app.shortcut.AppShortcutHandler
import waitingroom.VirtualWaitingRoomConfiguration

/**
 * The app's holder of the virtual waiting room configuration, set by SiteStatusModuleConfigurator,
 * and of the app shortcut analytics (appShortcutHandler), set with the app's analytics.
 */
object WaitingRoomAndShortcutHolder {
    lateinit var virtualWaitingRoomConfiguration: VirtualWaitingRoomConfiguration

    @JvmField
    var appShortcutHandler: AppShortcutHandler? = null
}
