package channelswitch

import com.tormebex.tv.model.Channel

/** What the user did in the channel switch dialog. */
sealed class ChannelSwitchEvent {
    data class ChannelSelected(val channel: Channel) : ChannelSwitchEvent()
    object Cancelled : ChannelSwitchEvent()
}
