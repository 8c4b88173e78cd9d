/*
 * Holds the live TV settings and presents them to the player as a PlayerConfiguration, deriving
 * connectionAction from the show-or-hide trigger and pictureInPictureEnabled from one bit of
 * displayMode. The nested Builder collects the same values through chained with-calls.
 */
package tvsettings

import com.tormebex.tv.model.Channel
import player.state.PlayerConfiguration

/**
 * The live TV settings TvConfigModule builds. displayMode is a set of flags: 1 floating, 2
 * picture-in-picture.
 */
class TvSettings(
    val showOrHideTvActionTrigger: String,
    override val aspectRatio: Float,
    override val streamUrlQueryKey: String,
    override val defaultChannel: Channel,
    val autoplay: Boolean,
    val displayMode: Int,
    override val pipInfoDisplayLimit: Int = 1,
) : PlayerConfiguration {

    override val connectionAction: String
        get() = showOrHideTvActionTrigger

    /**
     * Masks the picture-in-picture bit: displayMode 3 gives 3 and 2 = 2, so true; displayMode 1
     * gives 0, so false.
     */
    override val pictureInPictureEnabled: Boolean
        get() = displayMode and PICTURE_IN_PICTURE != 0

    class Builder {
        /**
         * Reading any lateinit field before its with-call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var showOrHideTvActionTrigger: String
        var aspectRatio = 16f / 9f
        lateinit var streamUrlQueryKey: String
        lateinit var defaultChannel: Channel
        var autoplay = false
        var displayMode = 0

        fun withShowOrHideTvActionTrigger(action: String) = apply { showOrHideTvActionTrigger = action }
        fun withAspectRatio(ratio: Float) = apply { aspectRatio = ratio }
        fun withStreamUrlQueryKey(key: String) = apply { streamUrlQueryKey = key }
        fun withAutoplay(autoplay: Boolean) = apply { this.autoplay = autoplay }
        fun withDefaultChannel(channel: Channel) = apply { defaultChannel = channel }
        fun withDisplayMode(mode: Int) = apply { displayMode = mode }
    }

    companion object {
        const val PICTURE_IN_PICTURE = 2
    }
}
