package androidx.compose.ui.platform

import config.update.ConfigUpdater

/** Holds the app's one ConfigUpdater once the startup task has built it. */
object i0_2 {
    @JvmField
    var a: ConfigUpdater? = null
}
