package accountpreferencesconfig

import accountmenu.AccountMenuSource
import accountpreferences.AccountPreferencesProvider
import appcontext.AppContextHolder
import strings.ResourceStringProvider

/** The account preferences list's view configuration built in code, used when none was stored. */
object AccountPreferencesSourceProvider {
    val instance: AccountMenuSource by lazy {
        AccountPreferencesProvider(ResourceStringProvider(AppContextHolder.getApplicationContext()))
    }
}
