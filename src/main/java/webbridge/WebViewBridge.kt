package webbridge

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Publishes app events as local broadcasts, where the app's screens (MainActivity's
 * config-updated receiver) listen for them.
 */
class WebViewBridge(private val context: Context) : ConfigEventSink {
    override fun publish(action: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action))
    }
}
