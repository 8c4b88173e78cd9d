package livetv.target

/**
 * The live TV targets of whNative links; a start target may carry the channel's streamUrl query.
 */
enum class LiveTvTargets(private val target: String) {
    LIVE_TV_START("whNative://liveTv/start"),
    LIVE_TV_STOP("whNative://liveTv/stop");

    fun getTarget(): String = target
}
