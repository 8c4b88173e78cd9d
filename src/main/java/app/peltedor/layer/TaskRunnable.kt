/*
 * Runnable keyed on type: 0 reports an action layer's load failure, 1 runs a proxy notification
 * setup for a FirebaseMessaging target, and any other value invokes the target as a no-argument
 * function. The setup path reads a flag from the messaging shared preferences and a delegation
 * switch from the app's manifest metadata, then picks its work by API level.
 */
package app.peltedor.layer

import android.content.pm.PackageManager
import android.os.Build
import com.fentavio.peltedor.storylypresenter.storylylayer.ActionLayer
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ProxyNotificationSetup
import kotlin.jvm.functions.Function0
import tasks.Registry
import tasks.ResultHolder

class TaskRunnable(private val type: Int, val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val layer = target as ActionLayer
                layer.onLayerLoadFail.invoke()
            }
            1 -> {
                val context = (target as FirebaseMessaging).context
                val applicationContext = context.applicationContext
                val sharedPreferences =
                    (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
                // The setup only runs while the initialized flag is false or missing.
                if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
                    // Delegation defaults to true and is turned off only when the metadata key is
                    // present and set to false.
                    var enabled = true
                    try {
                        val appContext = context.applicationContext
                        val packageManager = appContext.packageManager
                        val applicationInfo = packageManager?.let {
                            it.getApplicationInfo(
                                appContext.packageName, PackageManager.GET_META_DATA
                            )
                        }
                        if (applicationInfo?.metaData != null && applicationInfo.metaData.containsKey(
                                "firebase_messaging_notification_delegation_enabled"
                            )
                        ) {
                            enabled =
                                applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // delegation stays enabled
                    }
                    // Below API 29 no proxy setup runs and the registry gets a null result; from
                    // 29 on, ProxyNotificationSetup runs directly on the calling thread with the
                    // enabled flag.
                    if (Build.VERSION.SDK_INT < 29) {
                        Registry.setResult(null)
                    } else {
                        val taskCompletionSource = ResultHolder<Any?>()
                        ProxyNotificationSetup(context, enabled, taskCompletionSource).run()
                    }
                }
            }
            else -> {
                // Any Function0 is accepted, and its return value is discarded.
                val task = target as Function0<*>
                task.invoke()
            }
        }
    }
}
