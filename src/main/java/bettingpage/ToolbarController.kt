package bettingpage

/** The screen that owns the app bar above the betting page. */
interface ToolbarController {
    fun setAppBarHidden(hidden: Boolean)

    fun appBarHeight(): Int
}
