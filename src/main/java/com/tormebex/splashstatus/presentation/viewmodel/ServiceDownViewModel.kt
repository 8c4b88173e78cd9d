/*
 * Polls the site status on a fixed interval while the service is down and, once any other status
 * comes back, publishes an action that opens the home screen. The activity calls
 * startPeriodicSplashStatusChecking and then observes action. Polling runs in viewModelScope on
 * the given dispatcher, so it is cancelled when the ViewModel is cleared.
 */
package com.tormebex.splashstatus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormebex.sitestatus.data.analytics.SiteStatusRequestSource
import com.tormebex.sitestatus.data.model.SiteStatus
import com.tormebex.sitestatus.data.networking.SiteStatusClient
import com.tormebex.util.model.ExposedAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import provider.ActionProvider
import app.navigation.target.NavigationTarget as ActionSource
import splash.SplashStatusPresentationConfiguration

class ServiceDownViewModel(
    private val siteStatusClient: SiteStatusClient,
    private val splashConfiguration: SplashStatusPresentationConfiguration,
    private val openInHomeActionFactory: ActionProvider<ActionSource, ExposedAction>,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Written only from the polling coroutine on the main dispatcher, because LiveData.value must
     * be set on the main thread; observers get the read-only view below.
     */
    private val mutableAction = MutableLiveData<ExposedAction>()
    val action: LiveData<ExposedAction> = mutableAction

    fun startPeriodicSplashStatusChecking() {
        // For example, a 30 s refresh interval gives 30000 ms, so the first check runs about 30 s
        // after the call, not immediately.
        val delayInMs = splashConfiguration.refreshInterval.toMillis()
        viewModelScope.launch(mainDispatcher) {
            suspend fun checkSiteStatus(): Boolean {
                val siteStatus = siteStatusClient.fetchSiteStatus(SiteStatusRequestSource.PREVIOUS)
                // Any status other than SERVICE_DOWN counts as up, so the home action is set once
                // and the loop ends.
                return if (siteStatus != SiteStatus.SERVICE_DOWN) {
                    mutableAction.value =
                        openInHomeActionFactory.create(ActionSource.Home)
                    true
                } else {
                    false
                }
            }

            // Waits one interval before each check and stops once the service is back up.
            var isServiceUp = false
            // isActive turns false when viewModelScope is cancelled, and delay also throws on
            // cancellation, so polling stops even mid-wait.
            while (isActive && !isServiceUp) {
                delay(delayInMs)
                isServiceUp = checkSiteStatus()
            }
        }
    }
}
