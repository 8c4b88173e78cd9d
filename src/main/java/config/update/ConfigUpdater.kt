/*
 * Handles a fetched app-version config. When the validator accepts it, its configVersion becomes
 * the pending id and the full config is downloaded from its configUrl, with the result delivered
 * to networkCallback. A downloaded config is stored only if its smartUpdate.configVersion equals
 * the pending id. The pending state is then cleared and CONFIG_UPDATED is published on the event
 * sink. A rejected version config or any failed request also clears updateInProgress and
 * pendingRequestId. Every version config, accepted or not, is recorded in stateHolder with the
 * current timestamp.
 */
package config.update

import android.widget.Toast
import appcontext.AppContextHolder
import com.tormebex.config.model.AppConfig2
import com.tormebex.config.model.AppVersionConfig
import com.tormebex.config.model.ConfigAction
import com.tormebex.repo.FallbackRepository as DefaultRepository
import com.tormebex.repo.Repository
import configapi.ApiHolder
import validation.CompositeValidator as AppVersionMatcher
import validation.VersionMatcher
import smartupdate.SmartUpdateRepository as ConfigSource
import java.util.Objects
import netcall.ResultCallback
import results.ResultHandler
import netconvert.ResponseBodyConverter
import response.ErrorResponseConverter
import app.network.NetworkResult
import smartupdate.SmartUpdateChecker as DefaultSmartUpdateSource
import smartupdate.UpdateChecker as SmartUpdateSource
import webbridge.ConfigEventSink
import webbridge.WebViewBridge

class ConfigUpdater(
    configSource: DefaultSmartUpdateSource,
    val apiHolder: ApiHolder,
    validator: AppVersionMatcher,
    configStore: DefaultRepository<AppConfig2>,
    val showToast: Boolean?,
    val stateHolder: ConfigSource,
    eventBus: WebViewBridge
) : ExternalEvent, ResultHandler<AppVersionConfig, AppVersionConfig> {
    val configSource: SmartUpdateSource = configSource
    val validator: VersionMatcher = validator
    val configStore: Repository<AppConfig2> = configStore
    val eventBus: ConfigEventSink = eventBus

    var updateInProgress = false
    /**
     * Version of the config whose download is awaited; null when none is awaited.
     */
    var pendingRequestId: String? = null

    val networkCallback = object : ResultHandler<AppConfig2, AppConfig2> {
        override fun accept(config: AppConfig2) {
            val id = config.smartUpdate.configVersion
            // Only a response for the latest requested version is applied. With "4" pending, a
            // config reporting "3" is ignored and the pending state stays as it is.
            if (Objects.equals(id, pendingRequestId)) {
                configStore.store(config)
                updateInProgress = false
                pendingRequestId = null
                eventBus.publish(ConfigAction.CONFIG_UPDATED.value)
                if (showToast!!) {
                    Toast.makeText(AppContextHolder.context, "Config updated, please restart the app", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Failed config download: clears the pending state and, when toasts are enabled, reports
        // the failure.
        override fun subscribe(result: NetworkResult<AppConfig2>?) {
            updateInProgress = false
            pendingRequestId = null
            if (showToast!!) {
                Toast.makeText(AppContextHolder.context, "Failed to update config", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun accept(versionConfig: AppVersionConfig) {
        if (validator.matches(versionConfig)) {
            // Overwrites any earlier pending id, so a response to a previous request will no
            // longer match.
            pendingRequestId = versionConfig.configVersion
            apiHolder.api.getConfig(versionConfig.configUrl)
                .enqueue(ResultCallback(networkCallback, ErrorResponseConverter(ResponseBodyConverter<AppConfig2>())))
        } else {
            updateInProgress = false
            pendingRequestId = null
        }
        // Runs for both branches, so stateHolder always holds the last checked version config and
        // when it was checked.
        stateHolder.versionConfig = versionConfig
        stateHolder.checkedAt = stateHolder.clock.currentTimestamp()
    }

    /**
     * Failure fetching the version config itself resets only the pending state and leaves
     * stateHolder unchanged.
     */
    override fun subscribe(result: NetworkResult<AppVersionConfig>?) {
        updateInProgress = false
        pendingRequestId = null
    }

}
