package pinprefs

import app.directory.PrefSetupStateHolder

/**
 * The PIN preference's shared state: how the setup of a login preference stands, set by the setup
 * flow and read by the login preferences screen.
 */
object PinPreferences {
    val prefSetupStateHolder = PrefSetupStateHolder()
}
