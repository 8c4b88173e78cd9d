/*
 * Fetches remote config values: at construction it takes the "firebase" config from
 * ComponentContainer, hands the fetch settings to that config's executor, then starts a fetch
 * whose completion listener is given this holder.
 */
package app.remoteconfig

import androidx.lifecycle.MutableLiveData
import com.google.maps.android.compose.t_2
import components.ComponentContainer
import config.remote.RemoteConfig
import config.remote.RemoteConfigDefaults
import config.remote.RemoteConfigSettings
import config.remote.RemoteConfigUpdateListener
import registry.Registry

class RemoteConfigHolder {
    private val remoteConfig: RemoteConfig =
        ComponentContainer
            .getInstance()
            .getComponent(RemoteConfigDefaults::class.java)
            .getConfig("firebase")

    private val mutableConfigValues: MutableLiveData<String> = MutableLiveData()

    /**
     * The same MutableLiveData instance as mutableConfigValues, so observers of configValues see
     * every value set on it.
     */
    val configValues: MutableLiveData<String> = mutableConfigValues

    init {
        val settings = RemoteConfigSettings.RemoteConfigSettingsBuilder()
        // Applies the settings on the remote config's executor.
        Registry.call(
            remoteConfig.executor,
            RemoteConfigUpdateListener(
                remoteConfig,
                settings.setFetchInterval(4200L).build(),
            ),
        )
        // Runs after the property initializers, so remoteConfig is ready. The settings call is
        // handed to the executor before the fetch starts, but the code doesn't wait for it to
        // finish.
        remoteConfig.fetch().addOnCompleteListener(t_2(this))
    }
}
