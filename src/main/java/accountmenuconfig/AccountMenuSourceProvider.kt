package accountmenuconfig

import accountmenu.AccountMenuProvider
import accountmenu.AccountMenuSource
import appcontext.AppContextHolder
import strings.ResourceStringProvider

/** The account menu's view configuration built in code, used when none was stored. */
object AccountMenuSourceProvider {
    val instance: AccountMenuSource by lazy {
        AccountMenuProvider(ResourceStringProvider(AppContextHolder.getApplicationContext()))
    }
}
