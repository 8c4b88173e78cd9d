/*
 * Relays each radio broadcast to the player service. The intent's action, its extraData URI as a
 * string and its radio_componentName extra are packed into an action aimed at RadioPlayerService
 * and handed to a service starter.
 */
package com.tormebex.radio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tormebex.radio.service.RadioPlayerService
import feedback2.ActionTarget
import provider.ServiceStarterProvider
import app.service.ServiceStarter

class RadioReceiver : BroadcastReceiver() {

    /**
     * Resolved on the first broadcast.
     */
    private val serviceStarter: ServiceStarter by lazy {
        ServiceStarterProvider.provide()
    }

    override fun onReceive(context: Context, intent: Intent) {

        val action = ActionTarget.ParameterizedAction(
            action = intent.action,
            dataUri = intent.getParcelableExtra<Uri>("extraData")?.toString(),
            className = RadioPlayerService::class.java.name,
            stringValues = arrayOf(Pair("radio_componentName", intent.getStringExtra("radio_componentName")))
        )
        serviceStarter.start(action)
    }
}
