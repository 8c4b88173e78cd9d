package sidemenu7

import appconfig.AppConfigProvider
import menu.MenuRepository

/** The side menu's fetcher: the CMS named by the config's sideMenuBaseUrl, cached by RepositoryFactory. */
object DependencyRegistry {
    private val menuRepository by lazy {
        MenuRepository({ AppConfigProvider.instance.applicationSettings.sideMenuBaseUrl }, RepositoryFactory.createSideMenuRepository())
    }

    @JvmStatic
    fun get(): MenuRepository = menuRepository
}
