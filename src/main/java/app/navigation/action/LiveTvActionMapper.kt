/*
 * Builds a LIVE_TV action by copying the streamUrl and url query parameters, each only when the
 * incoming URI yields a value for it, onto the fixed LIVE_TV_URI base, then encoding that URI as
 * the target.
 */
package app.navigation.action

import app.uri.UriBuilder
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

class LiveTvActionMapper(private val uriWrapper: UriBuilder) : ExposedActionMap {
    override fun createAction(fromObject: String): ExposedAction {
        var liveTvUri = LIVE_TV_URI
        uriWrapper.readQueryParameter(fromObject, QUERY_STREAM_URL)
            ?.let { liveTvUri = uriWrapper.withQueryParameter(liveTvUri, QUERY_STREAM_URL, it) }
        uriWrapper.readQueryParameter(fromObject, QUERY_URL)
            ?.let { uri -> liveTvUri = uriWrapper.withQueryParameter(liveTvUri, QUERY_URL, uri) }
        // The whole assembled URI is encoded as a single value; when neither parameter is found,
        // the encoded bare base URI becomes the target.
        val target = uriWrapper.encodeValue(liveTvUri)
        return ExposedAction(ExposedAction.ExposedActionSpec().apply {
            type = ActionType.LIVE_TV
            this.target = target
        })
    }

    companion object {
        const val QUERY_STREAM_URL = "streamUrl"
        const val QUERY_URL = "url"
        const val LIVE_TV_URI = "whNative://liveTv/start"
    }
}
