/*
 * Player state is either idle or playing one specific Channel.
 */
package player.state

import com.tormebex.tv.model.Channel

sealed class PlaybackState {
    object Idle : PlaybackState()
    data class Playing(val channel: Channel) : PlaybackState()
}
