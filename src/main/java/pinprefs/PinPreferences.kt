package pinprefs

import app.directory.DirectoryState
import app.directory.PrefSetupStateHolder

/** The app's login preference setup state: PIN setup writes it while it runs and when it ends. */
object PinPreferences : DirectoryState by PrefSetupStateHolder()
