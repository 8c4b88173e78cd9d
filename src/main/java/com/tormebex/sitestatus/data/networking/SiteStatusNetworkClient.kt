package com.tormebex.sitestatus.data.networking

import sitestatus.SiteStatusEvents as SiteStatusDataAnalytics
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.tormebex.sitestatus.data.analytics.SiteStatusRequestSource
import com.tormebex.sitestatus.data.model.SiteStatus
import error.ErrorReporter
import guid.api.GuidSource as GuidProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import site.status.SiteStatusDataConfiguration as SiteStatusConfig

/**
 * Class responsible for handling the network connections and fetching the [SiteStatus].
 *
 * @param configuration The [SiteStatusConfig] object that contains the configuration used by the SiteModuleStatus module.
 * @param statusApiService The [SiteStatusApi] object that provides an implementation for fetching the [SiteStatus].
 * @param guidProvider A [GuidProvider] instance that provides the app GUID sent with the request.
 * @param siteStatusDataAnalytics The [SiteStatusDataAnalytics] instance used for tracking analytics data.
 * @param errorReporter The [ErrorReporter] instance used for reporting errors.
 * @param ioDispatcher The [CoroutineDispatcher] used for IO operations.
 */
internal class SiteStatusNetworkClient(
        private val configuration: SiteStatusConfig,
        private val statusApiService: SiteStatusApi,
        private val guidProvider: GuidProvider,
        private val siteStatusDataAnalytics: SiteStatusDataAnalytics,
        private val errorReporter: ErrorReporter,
        private val ioDispatcher: CoroutineDispatcher
) : SiteStatusClient {

    /**
     * Fetches the site status from the API.
     *
     * @param source The [SiteStatusRequestSource] indicating the source of the request.
     * @return The [SiteStatus] representing the status of the site.
     */
    override suspend fun fetchSiteStatus(source: SiteStatusRequestSource): SiteStatus {
        // The request and parsing run on the IO dispatcher; only the result returns to the
        // caller's context.
        return withContext(ioDispatcher) {
            try {
                val response = statusApiService.fetchSiteStatus(
                        url = configuration.statusEndpoint,
                        userAgent = configuration.userAgent,
                        appGuid = guidProvider.getGuid(),
                        customHeaders = configuration.customHeaders
                )
                // Enum declaration order decides ties: splash "active" with queue "down" gives
                // SERVICE_DOWN, because it is declared first. No match from either field gives
                // STATUS_ERROR.
                val status = SiteStatus.values().firstOrNull { it.value == response.splash?.status || it.value == response.queue?.status }
                    ?: SiteStatus.STATUS_ERROR
                // Only service-down results are sent to analytics; other statuses are returned
                // untracked.
                if (status == SiteStatus.SERVICE_DOWN) {
                    siteStatusDataAnalytics.trackApplicationSplashed(source)
                }
                return@withContext status
            } catch (error: Throwable) {
                // Only JSON parse and syntax failures go to analytics, with a null message sent as
                // an empty string; every failure goes to the error reporter.
                if (error is JsonParseException || error is JsonSyntaxException) {
                    siteStatusDataAnalytics.trackParsingError(error.message ?: "")
                }
                errorReporter.report(exception = error)

                // Failures never reach the caller; they come back as STATUS_ERROR.
                return@withContext SiteStatus.STATUS_ERROR
            }
        }
    }
}
