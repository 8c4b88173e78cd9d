/*
 * Wraps the tab bar configuration API call so that any exception is reported and turned into a
 * null result, which callers treat as a failed fetch.
 */
package com.tormebex.tabbar.data.networking.client

import api.TabBarViewConfigApi
import error.ErrorReporter
import app.tabbar.model.TabBarViewConfigurationResponse

internal class RetrofitTabBarViewConfigClient(
    private val tabBarViewConfigApi: TabBarViewConfigApi,
    private val errorReporter: ErrorReporter,
) : TabBarApiClient {

    override suspend fun fetchResponse(endpoint: String): TabBarViewConfigurationResponse? {
        return try {
            tabBarViewConfigApi.getTabBarViewConfig(endpoint)
        } catch (e: Exception) {
            errorReporter.report(e)
            null
        }
    }

}
