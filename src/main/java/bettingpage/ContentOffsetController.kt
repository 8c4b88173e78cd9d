package bettingpage

/** The screen that lays its web content out below the app bar. */
interface ContentOffsetController {
    fun updateContentTopOffset(offset: Int)
}
