package app.broadcast

import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import menuactions.MenuIntentActions

/** Hands actions to the app's own screens as local broadcasts. */
interface BroadcastSender {
    /** Asks the main screen to offer a call to [uri]; [target] is the action that asked. */
    fun sendCall(uri: Uri, target: String)

    /** Broadcasts [action] as the intent action. */
    fun sendAction(action: String)
}

class LocalBroadcastSender(private val broadcastManager: LocalBroadcastManager) : BroadcastSender {

    override fun sendCall(uri: Uri, target: String) {
        broadcastManager.sendBroadcast(
            Intent(MenuIntentActions.CALL_US.action()).putExtra("extraData", uri).putExtra("extraOriginalAction", target)
        )
    }

    override fun sendAction(action: String) {
        broadcastManager.sendBroadcast(Intent(action))
    }
}
