package base.app.yesno

import appcontext.AppContextHolder

/** The game's settings: how wide a layout the coupons list takes, from the screen's width. */
class AppContainer private constructor(val config: Config) {

    enum class LayoutMode { COMPACT, REGULAR, WIDE }

    class Config(val layoutMode: LayoutMode)

    companion object {
        @JvmStatic
        fun instance(): AppContainer {
            val width = AppContextHolder.getApplicationContext().resources.configuration.smallestScreenWidthDp
            val mode = when {
                width < 360 -> LayoutMode.COMPACT
                width < 600 -> LayoutMode.REGULAR
                else -> LayoutMode.WIDE
            }
            return AppContainer(Config(mode))
        }
    }
}
