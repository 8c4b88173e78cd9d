package pinprefs

import app.directory.DirectoryState
import app.directory.PrefSetupStateHolder

private val setupStateHolder = PrefSetupStateHolder()

/**
 * The app's login preference setup state: PIN setup writes it while it runs and when it ends, and
 * the login preferences screen reads it (prefSetupStateHolder is the same state).
 */
object PinPreferences : DirectoryState by setupStateHolder {
    val prefSetupStateHolder: PrefSetupStateHolder get() = setupStateHolder
}
