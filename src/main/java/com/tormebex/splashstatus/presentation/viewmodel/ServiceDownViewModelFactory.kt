/*
 * Builds ServiceDownViewModel from process-wide sources: a network site status client, the shared
 * splash configuration, the default open-home action provider and the main dispatcher. All four
 * are resolved when the factory is constructed, so one factory hands the same instances to every
 * ViewModel it creates.
 */
package com.tormebex.splashstatus.presentation.viewmodel

import homeactions.OpenHomeActions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tormebex.sitestatus.data.networking.SiteStatusClient
import com.tormebex.util.model.ExposedAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import provider.ActionProvider
import app.navigation.target.NavigationTarget as ActionSource
import splash.SplashStatusPresentationConfigHolder
import splash.SplashStatusPresentationConfiguration
import app.text.SiteStatusNetworkClientFactory

class ServiceDownViewModelFactory : ViewModelProvider.Factory {
    private val siteStatusClient: SiteStatusClient = SiteStatusNetworkClientFactory.createClient()
    private val splashConfiguration: SplashStatusPresentationConfiguration =
        SplashStatusPresentationConfigHolder.config
    private val openInHomeActionFactory: ActionProvider<ActionSource, ExposedAction> =
        OpenHomeActions.defaultFactory()
    /**
     * Main is needed because the view model sets LiveData.value inside the coroutine it launches
     * on this dispatcher.
     */
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ServiceDownViewModel(
            siteStatusClient = siteStatusClient,
            splashConfiguration = splashConfiguration,
            openInHomeActionFactory = openInHomeActionFactory,
            mainDispatcher = mainDispatcher
        ) as T
    }
}
