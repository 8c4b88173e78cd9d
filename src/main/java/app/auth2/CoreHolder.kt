package app.auth2

import core.Core

/**
 * The app's one NIL core: NilAnalyticsConfigModule installs it from the config, and the user
 * client built after a login reads it.
 */
object CoreHolder {
    lateinit var core: Core
}
