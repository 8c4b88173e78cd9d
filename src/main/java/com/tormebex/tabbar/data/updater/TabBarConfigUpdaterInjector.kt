package com.tormebex.tabbar.data.updater

import api.TabBarViewConfigApi
import appcontext.AppContextHolder
import com.tormebex.common.converter.ResourceType
import com.tormebex.tabbar.data.configuration.repository.TabBarViewConfigRepositoryInjector
import com.tormebex.tabbar.data.networking.client.RetrofitTabBarViewConfigClient
import tabbarstate.TabBarModuleConfigurationHolder as ConfigProvider
import app.tabbar.convert.TabBarItemActionResponseConverter
import app.tabbar.convert.TabBarItemResponseConverter
import app.tabbar.convert.TabBarResponseConverter
import json.Json
import networking.RetrofitFactory
import app.config6.AppProviders
import app.resource.ResourceUriConverter

object TabBarConfigUpdaterInjector {
    /**
     * Built once on first access; baseUrl, the mapper and the application context are read at that
     * point.
     */
    val tabBarConfigUpdater: TabBarUpdater by lazy {

        val baseUrl: String = ConfigProvider.configuration.baseUrl
        // Create the shared mapper on first use
        if (Json.mapper == null) {
            Json.mapper = Json.mapperFactory.create()
        }
        // The mapper must be set before this call, since Retrofit is created with it.
        val retrofit = RetrofitFactory.create(baseUrl, Json.mapper)
        val tabBarViewConfigApi = retrofit.create(TabBarViewConfigApi::class.java)

        NetworkBackedTabBarViewConfigUpdater(
            RetrofitTabBarViewConfigClient(
                tabBarViewConfigApi = tabBarViewConfigApi,
                errorReporter = AppProviders.errorReporter
            ),
            tabBarViewConfigRepository = TabBarViewConfigRepositoryInjector.tabBarViewConfigRepository,
            tabBarViewConfigResponseConverter = TabBarResponseConverter(
                TabBarItemResponseConverter(
                    iconUriConverter = ResourceUriConverter(
                        AppContextHolder.context,
                        "whui_",
                        ResourceType.DRAWABLE
                    ),
                    itemActionResponseConverter = TabBarItemActionResponseConverter()
                ),
                AppProviders.errorReporter
            ),
            tabBarModuleConfiguration = ConfigProvider.configuration
        )
    }
}
