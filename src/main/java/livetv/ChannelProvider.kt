/*
 * Resolves channels from a fixed list. A target string is parsed for the query parameter named by
 * streamUrlKey, and that value is matched against each channel's stream URL. The first match in
 * list order wins, and defaultChannel is returned whenever nothing matches.
 */
package livetv

import app.uri.UriBuilder
import com.tormebex.tv.model.Channel

/**
 * Finds a channel using its stream URL or tv action target.
 */
class ChannelProvider(
	private val channels: List<Channel>,
	private val defaultChannel: Channel,
	private val streamUrlKey: String,
	private val uriWrapper: UriBuilder,
) : ChannelLookup {

	override fun findChannelByStreamUrl(streamUrl: String): Channel {
		return channels.filter{ it.streamUrl == streamUrl }.firstOrNull() ?: defaultChannel
	}

    override fun findChannelByTarget(tvActionTarget: String): Channel {
        val urlQuery = uriWrapper.readQueryParameter(tvActionTarget, streamUrlKey)
        if (urlQuery != null) return findChannelByStreamUrl(urlQuery)
        return defaultChannel
    }

    override fun getChannels(): List<Channel> {
        return channels
    }
}
