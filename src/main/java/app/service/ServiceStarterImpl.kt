package app.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import feedback2.ActionTarget

/**
 * Turns an action target into an explicit intent for the named service of this app and starts it
 * as a foreground service (the radio service posts its notification as soon as it is created).
 */
class ServiceStarterImpl(private val context: Context) : ServiceStarter {

    override fun start(action: ActionTarget) {
        val intent = Intent()
        when (action) {
            is ActionTarget.Simple -> intent.fill(action.action, action.dataUri, action.className, action.flags)
            is ActionTarget.ParameterizedAction -> {
                intent.fill(action.action, action.dataUri, action.className, action.flags)
                action.stringValues.forEach { (key, value) -> intent.putExtra(key, value) }
            }
        }
        context.startForegroundService(intent)
    }

    private fun Intent.fill(action: String?, dataUri: String?, className: String?, flags: Int) {
        setAction(action)
        dataUri?.let { data = Uri.parse(it) }
        className?.let { component = ComponentName(context, it) }
        addFlags(flags)
    }
}
