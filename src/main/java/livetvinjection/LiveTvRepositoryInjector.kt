/*
 * Builds a new ChannelProvider on each call from the installed TV configuration's channels,
 * default channel and stream url query key.
 */
package livetvinjection

import app.peltedor.layer.UriWrapperFactory
import app.tv.config.TvConfiguration
import livetv.ChannelProvider

/**
 * The live TV channels, as TvConfigModule installed them.
 */
object LiveTvRepositoryInjector {
    @JvmStatic
    fun get(): ChannelProvider {
        // Read once so the default channel and query key come from the same configuration.
        val configuration = TvConfiguration.requireConfiguration()
        return ChannelProvider(
            TvConfiguration.channels,
            configuration.defaultChannel,
            configuration.streamUrlQueryKey,
            UriWrapperFactory.uriWrapper()
        )
    }
}
