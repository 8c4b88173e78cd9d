package accountmenu

import viewconfig.ViewConfig

/**
 * Builds a My Account view configuration in code, used when none was loaded from the server.
 */
interface AccountMenuSource {
    fun provideViewConfig(): ViewConfig
}
