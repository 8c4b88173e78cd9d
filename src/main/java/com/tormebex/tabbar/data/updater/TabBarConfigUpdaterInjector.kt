/*
 * Lazily assembles the single network-backed tab bar updater on first access. It combines a
 * Retrofit API for the configured base URL, the shared configuration repository, and a converter
 * chain that turns API responses into view configurations. The module configuration supplies both
 * the base URL here and the endpoint the updater requests. It must be readable when the updater is
 * first accessed.
 */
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
import com.google.gson.Gson
import network.RetrofitFactory
import app.config6.AppProviders
import app.resource.ResourceUriConverter

object TabBarConfigUpdaterInjector {
    val tabBarConfigUpdater: TabBarUpdater by lazy {

        val baseUrl: String = ConfigProvider.configuration.baseUrl
        // Create the shared mapper on first use
        // The mapper must be set before this call, since Retrofit is created with it.
        val retrofit = RetrofitFactory.create(baseUrl, Gson())
        // Retrofit generates the API implementation from the interface.
        val tabBarViewConfigApi = retrofit.create(TabBarViewConfigApi::class.java)

        // The converter chain nests the item and item-action converters inside the top-level
        // response converter. Item resource URIs become drawable resource IDs through the given
        // prefix.
        NetworkBackedTabBarViewConfigUpdater(
            RetrofitTabBarViewConfigClient(
                tabBarViewConfigApi = tabBarViewConfigApi,
                errorReporter = AppProviders.provider
            ),
            tabBarViewConfigRepository = TabBarViewConfigRepositoryInjector.tabBarViewConfigRepository,
            tabBarViewConfigResponseConverter = TabBarResponseConverter(
                TabBarItemResponseConverter(
                    stringUriToResourceIdConverter = ResourceUriConverter(
                        AppContextHolder.application,
                        "whui_",
                        ResourceType.DRAWABLE
                    ),
                    tabBarItemActionResponseConverter = TabBarItemActionResponseConverter()
                ),
                AppProviders.provider
            ),
            tabBarModuleConfiguration = ConfigProvider.configuration
        )
    }
}
