/*
 * Builds a new SiteStatusNetworkClient on each call. Each client gets a Retrofit API pointed at
 * the configured base URL, plus the shared text, site-status analytics, the app provider and the
 * IO dispatcher. Configuration is read from SiteStatusConfigHolder at call time, so it must be set
 * before the first client is created.
 */
package app.text

import com.google.gson.Gson
import com.tormebex.sitestatus.data.networking.SiteStatusApi
import com.tormebex.sitestatus.data.networking.SiteStatusClient
import com.tormebex.sitestatus.data.networking.SiteStatusNetworkClient
import app.config6.AppProviders
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.SiteStatusAnalytics
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import statusconfig.SiteStatusConfigHolder
import java.util.concurrent.TimeUnit

object SiteStatusNetworkClientFactory {

    @JvmStatic
    fun createClient(): SiteStatusClient {
        val configuration = SiteStatusConfigHolder.config
        // Both locals read the same holder value; this one supplies the base URL and the read
        // timeout for Retrofit.
        val siteStatusApiConfiguration = SiteStatusConfigHolder.config

        val integraApi = Retrofit.Builder()
                .baseUrl(siteStatusApiConfiguration.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(OkHttpClient.Builder().readTimeout(siteStatusApiConfiguration.requestStatusTimeout.toMillis(), TimeUnit.MILLISECONDS).build())
                .build()
                .create(SiteStatusApi::class.java)

        return SiteStatusNetworkClient(
                configuration,
                integraApi,
                TextHolder.text,
                SiteStatusAnalytics(ComponentHolder.defaultComponent),
                AppProviders.provider,
                Dispatchers.IO
        )
    }
}
