package updatelistener

import config.update.ConfigUpdater
import lifecycle.ActivityListener
import android.app.Activity
import com.tormebex.config.model.AppVersionConfig
import netcall.ResultCallback
import netconvert.ResponseBodyConverter
import response.ErrorResponseConverter

/**
 * On each foreground, fetches the smart-update JSON when its check interval has passed and no
 * update is running; the updater then fetches and stores the config it names.
 */
class ConfigUpdateListenerImpl(private val updater: ConfigUpdater) : ActivityListener {

    override fun onAppForegrounded(activity: Activity?, coldStart: Boolean) {
        if (updater.updateInProgress || !updater.configSource.isUpdateRequired()) return
        updater.updateInProgress = true
        updater.apiHolder.smartUpdate()
            .enqueue(ResultCallback(updater, ErrorResponseConverter(ResponseBodyConverter<AppVersionConfig>())))
    }
}
