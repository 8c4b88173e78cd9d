package app.startup

import config.update.ConfigUpdater

/** Holds the app's one ConfigUpdater once the startup task has built it. */
object ConfigUpdaterHolder {
    @JvmField
    var updater: ConfigUpdater? = null
}
