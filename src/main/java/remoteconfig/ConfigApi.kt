package remoteconfig

import com.tormebex.config.model.AppConfig2
import com.tormebex.config.model.AppVersionConfig
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The config CDN: the smart-update JSON and the config JSON it names.
 */
interface ConfigApi {
    @GET
    fun getSmartUpdate(@Url url: String): Call<AppVersionConfig>

    @GET
    fun getConfig(@Url url: String): Call<AppConfig2>
}
