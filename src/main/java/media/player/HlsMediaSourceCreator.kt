package media.player

import android.app.Application
import android.net.Uri
import app.feedback3.ResourceIds
import appcontext.AppContextHolder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import datasource.ContextDataSource
import datasource.NetworkDataSource
import mapping.MediaSourceCreator

class HlsMediaSourceCreator : MediaSourceCreator<String, HlsMediaSource> {

    /**
     * Builds an HLS source from a URI string, with a fresh data-source factory chain for every
     * call.
     */
    override fun createMediaSource(fromObject: String): HlsMediaSource {
        val application: Application = AppContextHolder.application
        val factory = ContextDataSource.Factory(
            application, NetworkDataSource.Factory().apply {
                // The resource id is looked up from this app's own package name.
                selectedResourceId = ResourceIds.getDrmProviderPluginPackage(
                    application,
                    application.packageName
                )
            }
        )
        return HlsMediaSource.Factory(factory)
            .apply {
                // The policy is built with a minimum loadable retry count of 1.
                g = DefaultLoadErrorHandlingPolicy(1)
            }
            .createMediaSource(MediaItem.fromUri(Uri.parse(fromObject)))
    }
}
