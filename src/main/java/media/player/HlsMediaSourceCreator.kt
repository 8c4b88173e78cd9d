/*
 * Builds an ExoPlayer HLS media source from a URI string, fetching over HTTP with a user agent
 * derived from the application.
 */
package media.player

import android.app.Application
import android.net.Uri
import appcontext.AppContextHolder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import provider.ActionProvider as MediaSourceCreator

class HlsMediaSourceCreator : MediaSourceCreator<String, HlsMediaSource> {

    override fun create(fromObject: String): HlsMediaSource {
        val application: Application = AppContextHolder.application
        // DefaultDataSource sends http and https URIs to the wrapped HTTP factory and reads local
        // schemes such as file, asset and content itself.
        val factory = DefaultDataSource.Factory(
            application, DefaultHttpDataSource.Factory().apply {
                // The user agent names this app by its package name.
                setUserAgent(Util.getUserAgent(
                    application,
                    application.packageName
                ))
            }
        )
        return HlsMediaSource.Factory(factory)
            .apply {
                // The argument is the minimum retry count before a failed load is reported as an
                // error.
                setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(1))
            }
            .createMediaSource(MediaItem.fromUri(Uri.parse(fromObject)))
    }
}
