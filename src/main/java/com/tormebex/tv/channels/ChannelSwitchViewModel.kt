package com.tormebex.tv.channels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import channelswitch.ChannelItem
import channelswitch.ChannelSwitchEvent
import livetv.ChannelLookup
import livetv.ChannelProvider
import tvanalytics.BettingTvAnalytics

/**
 * A [ViewModel] to be used by a [ChannelSwitchDialog]. Selecting a channel will send the corresponding
 * [ChannelSwitchEvent.ChannelSelected] event to the [events].
 * Cancelling the operation will send a [ChannelSwitchEvent.Cancelled] event to the [events].
 */
internal class ChannelSwitchViewModel(
        val channelProvider: ChannelLookup,
        val bettingTvAnalytics: BettingTvAnalytics,
) :
        ViewModel() {

    /**
     * Reading channels before the dialog assigns them throws UninitializedPropertyAccessException.
     */
    private lateinit var _channels: ArrayList<ChannelItem>

    var channels: ArrayList<ChannelItem>
        get() = _channels
        set(value) {
            _channels = value
        }

    /**
     * @property events: A [MutableLiveData] wrapper for [ChannelSwitchEvent]s
     */
    val events = MutableLiveData<ChannelSwitchEvent>()

    /**
     * A factory passing the channel provider and the analytics to the [ChannelSwitchViewModel]
     */
    class Factory(private val channelProvider: ChannelProvider, private val bettingTvAnalytics: BettingTvAnalytics) : ViewModelProvider.NewInstanceFactory() {
        // The requested class is ignored and a ChannelSwitchViewModel is always built, so this
        // factory only serves that class.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ChannelSwitchViewModel(channelProvider, bettingTvAnalytics) as T
        }
    }
}
