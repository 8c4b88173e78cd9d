package pinprefs

import app.directory.DirectoryState
import app.directory.PrefSetupStateHolder

private val setupState = PrefSetupStateHolder()

/**
 * The app's login preference setup state: PIN setup writes it while it runs and when it ends, the
 * login preferences screen reads it through [prefSetupStateHolder] (one holder for both).
 */
object PinPreferences : DirectoryState by setupState {
    val prefSetupStateHolder: PrefSetupStateHolder get() = setupState
}
