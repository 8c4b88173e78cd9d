package channelswitch

import com.tormebex.tv.model.Channel

/** A channel of the channel switch dialog, and whether it is the one playing. */
data class ChannelItem(val channel: Channel, val selected: Boolean)
