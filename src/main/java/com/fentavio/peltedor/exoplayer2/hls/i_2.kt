package com.fentavio.peltedor.exoplayer2.hls

import waitingroom.VirtualWaitingRoomConfiguration

/**
 * The app's holder of the virtual waiting room configuration, set by SiteStatusModuleConfigurator.
 */
object i_2 {
    lateinit var b: VirtualWaitingRoomConfiguration
}
