package configapi

import com.tormebex.config.model.AppVersionConfig
import remoteconfig.ConfigApi
import retrofit2.Call

/**
 * Holds the config CDN's API and makes the smart-update call.
 */
interface ApiHolder {
    val api: ConfigApi

    fun smartUpdate(): Call<AppVersionConfig>
}
