package remoteconfig

import configapi.ApiHolder
import retrofit2.Call
import com.tormebex.config.model.AppVersionConfig
import smartupdate.SmartUpdateRepository

/**
 * The config API with the smart-update state it reads the smart-update URL from.
 */
class ConfigApiHolder(
    override val api: ConfigApi,
    private val smartUpdateRepository: SmartUpdateRepository,
) : ApiHolder {

    /** The smart-update JSON at the URL of the version config last seen (its getter puts the locale in). */
    override fun smartUpdate(): Call<AppVersionConfig> =
        api.getSmartUpdate(smartUpdateRepository.versionConfig.smartUpdateUrl)
}
