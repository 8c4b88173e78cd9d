/*
 * Decides the first screen after the splash once the app launch site status journey succeeds. It
 * checks force upgrade, onboarding and PIN login in that order, and otherwise opens main.
 */
package com.tormebex.sports.android.mvp.presenter

import app.binding.BottomSheetBinding
import com.tormebex.sitestatus.data.analytics.SiteStatusRequestSource
import com.tormebex.sitestatus.journey.SiteStatusJourney
import com.tormebex.util.model.ExposedAction
import app.navigation.target.NavigationTarget as HomeDestination
import performance.tracking.AppStartPerformanceTracker
import prompt.PromptCondition
import provider.ActionProvider
import splash.SplashView
import validation.Validator

class SplashPresenter(
    private val view: SplashView,
    private val onboardingChecker: PromptCondition,
    private val loginWithPinCheck: Validator,
    private val forceAppUpgradeValidator: BottomSheetBinding,
    private val openInHomeActionFactory: ActionProvider<HomeDestination, ExposedAction>,
    private val siteStatusJourney: SiteStatusJourney,
    private val performanceTracker: AppStartPerformanceTracker,
) {

    suspend fun checkSiteStatus() {
        siteStatusJourney.launchIfNeeded(
            siteStatusRequestSource = SiteStatusRequestSource.APP_LAUNCH,
            onSuccess = {
                performanceTracker.onSplashPageNavigated()

                when {
                    // Force upgrade outranks every other check; with upgrade config present main
                    // opens in force-upgrade mode, otherwise the force update screen shows.
                    forceAppUpgradeValidator.isUpdateDue() -> when {
                        forceAppUpgradeValidator.isConfigPresent() -> view.openMainWithForceUpgrade()
                        else -> view.showForceUpdate()
                    }

                    onboardingChecker.shouldPrompt() -> view.openOnboarding()

                    // A valid PIN login starts auth carrying a Home action built by the factory.
                    loginWithPinCheck.isValid() -> HomeDestination.Home
                        .let(openInHomeActionFactory::create)
                        .let(view::startAuth)

                    else -> performanceTracker.onHomePageNavigated().run {
                        // Only this branch reports home navigation to the performance tracker,
                        // right before opening main.
                        view.openMain()
                    }
                }
            },
            onErrorActionOverride = performanceTracker::onVirtualWaitingRoomNavigated,
        )
    }
}
