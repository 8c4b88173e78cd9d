package safergamblingconfig

import accountmenu.AccountMenuSource
import app.talviRel.TalviRelMenuProvider
import appcontext.AppContextHolder
import strings.ResourceStringProvider

/** The safer gambling list's view configuration built in code, used when none was stored. */
object TalviRelSource {
    val instance: AccountMenuSource by lazy {
        TalviRelMenuProvider(ResourceStringProvider(AppContextHolder.getApplicationContext()))
    }
}
