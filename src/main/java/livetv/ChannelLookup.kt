package livetv

import com.tormebex.tv.model.Channel

/**
 * Finds the live TV channels to play.
 */
interface ChannelLookup {
    fun findChannelByStreamUrl(streamUrl: String): Channel

    fun findChannelByTarget(tvActionTarget: String): Channel

    fun getChannels(): List<Channel>
}
