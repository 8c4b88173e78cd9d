/*
 * Builds one side menu provider when the object first initializes, combining the cached repository
 * with a source made from the default header title and the app.config menu items.
 */
package sidemenu7

import app.sidemenu4.SideMenuParserResult
import appcontext.AppContextHolder
import com.tormebex.sports.android.R
import sidemenuprovider.SideMenuProvider
import sidemenuprovider.SideMenuSource

object SideMenuConfig {

    val sideMenuRepository: SideMenuProvider

    init {
        // This runs on first access, so the application context must already be available by then.
        sideMenuRepository = RepositoryFactory.createSideMenuRepository().let { sideMenuRepository ->
            SideMenuProvider(
                sideMenuRepository,
                SideMenuSource(
                    SideMenuParserResult(
                        AppContextHolder.getApplicationContext().getString(R.string.side_menu_header_default_title),
                        app.config.SideMenuConfig.menuItems
                    )
                )
            )
        }
    }
}
