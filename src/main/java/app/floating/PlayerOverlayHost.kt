package app.floating

/**
 * The screen a floating player is laid out on.
 */
interface PlayerOverlayHost {
    /** The docked player's height: the screen width over the stream's aspect ratio. */
    fun getFloatingWidthPx(): Int

    fun getScreenHeight(): Int

    fun getScreenWidth(): Int
}
