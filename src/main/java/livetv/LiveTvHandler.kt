package livetv

/**
 * Starts or stops the live TV from a whNative://liveTv target.
 */
interface LiveTvHandler {
    /** Returns true when the target was a live TV start or stop target. */
    fun handleDeepLink(target: String?): Boolean
}
