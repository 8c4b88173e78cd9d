/*
 * A Retrofit service that fetches the tab bar view configuration from a full endpoint url passed
 * on each call.
 */
package api

import app.tabbar.model.TabBarViewConfigurationResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface TabBarViewConfigApi {
    @GET
    suspend fun getTabBarViewConfig(@Url endpoint: String): TabBarViewConfigurationResponse
}
