/*
 * Creates a side menu service by building a Retrofit client on the configured base URL, creating
 * StsTokenApi from it and wrapping that in SideMenuService.
 */
package sidemenu7

import app.sts.api.StsTokenApi
import appconfig.AppConfigProvider
import jsonconfig.Json
import networkclient.RetrofitFactory
import sidemenuservice.SideMenuService

object ServiceFactory {

    @JvmStatic
    fun createSideMenuService(): SideMenuService {
        return RetrofitFactory.retrofitNetworkClient(
            AppConfigProvider.instance.applicationSettings.baseUrl,
            Json.getClient()
        ).create(StsTokenApi::class.java)
            .let(::SideMenuService)
    }
}
