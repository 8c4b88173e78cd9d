/*
 * Builds the network client used for OAuth2 requests by combining a Retrofit instance and an
 * OkHttp client, both configured from the app configuration in AppConfigHolder. Retrofit gets the
 * base URL and a Gson converter with a custom deserializer for successful user responses. OkHttp
 * shares cookies with WebViews, adds form headers, and applies the configured timeouts. Each call
 * to createClient builds new Retrofit and OkHttp instances, so nothing is shared between clients.
 * The configuration must be set before the first call.
 */
package oauth2

import android.webkit.CookieManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tormebex.oauth2.networking.api.OAuthApiService
import com.tormebex.oauth2.networking.api.OAuthNetworkClient
import com.tormebex.oauth2.networking.deserializer.UserResponseDeserializer
import com.tormebex.oauth2.networking.FormHeaderInterceptor
import app.auth3.UserResult
import app.auth4.CastgcTokenReader
import app.cookies.WebViewCookieJar
import retrofit2.converter.gson.GsonConverterFactory
import oauth.OAuthConfiguration
import oauth.AppConfigHolder
import webview.CookieManagerWrapper
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Factory to encapsulate the logic required to create a network client to fetch the user
 */
internal object NetworkClientFactory {

    /**
     * Creates an instance of a [OAuthNetworkClient], used to make network requests concerning the OAuth2 service
     *
     * @return An instance of [OAuthNetworkClient]
     */
    @JvmStatic
    fun createClient(): OAuthNetworkClient {
        val appConfig: OAuthConfiguration = AppConfigHolder.configuration

        val builder: Retrofit.Builder = Retrofit.Builder().apply {
            // Retrofit rejects a base URL whose path does not end in "/" and throws
            // IllegalArgumentException.
            baseUrl(appConfig.baseUrl)
            val gsonBuilder: GsonBuilder = GsonBuilder().apply {
                // This adapter applies only when Gson deserializes exactly UserSuccessResult, not
                // other UserResult subtypes.
                registerTypeAdapter(UserResult.UserSuccessResult::class.java, UserResponseDeserializer())
            }
            val gson: Gson = gsonBuilder.create()
            // Retrofit uses the first converter that accepts a type, and Gson accepts any type, so
            // add other converters before this one.
            addConverterFactory(GsonConverterFactory.create(gson))
        }

        val okHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder().apply {

            // Shares cookies with web views
            val cookieManager = CookieManager.getInstance()

            val cookieManagerWrapper = CookieManagerWrapper(cookieManager)

            // OkHttp reads cookies from the jar before each request and stores response cookies in
            // it, so a session set here is visible to WebViews and the other way round.
            cookieJar(WebViewCookieJar(cookieManagerWrapper))

            // As an application interceptor, it runs once per call, before redirects and retries.
            addInterceptor(FormHeaderInterceptor())

            // inWholeMilliseconds truncates: 30 s gives 30000 ms, but anything under 1 ms gives 0,
            // which OkHttp treats as no timeout.
            connectTimeout(appConfig.networkTimeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            readTimeout(appConfig.networkTimeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            writeTimeout(appConfig.networkTimeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
        }

        // The client must be set before build(), or Retrofit falls back to a default OkHttpClient
        // without the cookie jar or the timeouts.
        builder.client(okHttpBuilder.build())

        val tokenReader = CastgcTokenReader()

        return OAuthNetworkClient(
            builder.build().create(OAuthApiService::class.java),
            AppConfigHolder.configuration,
            tokenReader,
        )
    }
}
