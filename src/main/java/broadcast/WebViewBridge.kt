package broadcast

import android.content.Intent

/** Tells the app's screens, by a local broadcast, what the sportsbook page asked for. */
interface WebViewBridge {
    fun send(action: String)

    /** Sends [action] with [flag] as its "extraData". */
    fun sendFlag(action: String, flag: Boolean)

    fun sendIntent(intent: Intent)
}
