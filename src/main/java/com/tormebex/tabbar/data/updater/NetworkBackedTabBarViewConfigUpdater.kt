/*
 * Fetches the tab bar configuration from the network and stores it only when its version number is
 * greater than the stored one. After a store it sets a state flow to true. The repository is read
 * only after a successful fetch, so a failed fetch never touches storage.
 */
package com.tormebex.tabbar.data.updater

import com.tormebex.common.util.Converter
import com.tormebex.repo.ValueRepository
import com.tormebex.tabbar.data.networking.client.RetrofitTabBarViewConfigClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.tabbar.model.TabBarViewConfigurationResponse
import tabbar.TabBarModuleConfiguration
import tabbar.TabBarViewConfiguration

internal class NetworkBackedTabBarViewConfigUpdater(
    private val tabBarViewConfigClient: RetrofitTabBarViewConfigClient,
    private val tabBarViewConfigRepository: ValueRepository<TabBarViewConfiguration>,
    private val tabBarViewConfigResponseConverter: Converter<TabBarViewConfigurationResponse, TabBarViewConfiguration>,
    private val tabBarModuleConfiguration: TabBarModuleConfiguration,
) : TabBarUpdater {

    private val mutableUpdated: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    private val updated: StateFlow<Boolean> = mutableUpdated

    override suspend fun update() {

        // A null response means the client has already reported the failure, so the update ends
        // quietly.
        val tabBarViewConfigurationResponse =
            tabBarViewConfigClient.fetchResponse(tabBarModuleConfiguration.viewConfigEndpoint)
                ?: return

        val cachedTabBarViewConfiguration = tabBarViewConfigRepository.get()

        // Only a newer version replaces the cached configuration
        if (tabBarViewConfigurationResponse.versionNumber <= cachedTabBarViewConfiguration.versionNumber)
            // Equal versions also return here: a response at version 5 with a cached version of 5
            // keeps the cache and leaves the flag unchanged.
            return

        val tabBarViewConfiguration =
            tabBarViewConfigResponseConverter.convert(tabBarViewConfigurationResponse)
        tabBarViewConfigRepository.store(tabBarViewConfiguration)

        // The flag is set only after the store succeeds, and nothing in this class ever resets it
        // to false.
        mutableUpdated.value = true
    }

    override fun observeState(): StateFlow<Boolean> {
        return updated
    }
}
