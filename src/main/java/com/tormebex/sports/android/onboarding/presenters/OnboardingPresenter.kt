/*
 * Chooses the next onboarding step by a fixed priority: geo ban, notification setup, join-or-login
 * prompt, then a logged-in check. That last check either performs the home action or clears
 * onboarding. currentStep remembers the last step shown, so repeated calls after each step's
 * callback do not show the same screen again.
 */
package com.tormebex.sports.android.onboarding.presenters

import com.tormebex.sports.android.onboarding.activities.OnboardingActivity
import com.tormebex.sports.android.onboarding.model.OnboardingStep
import geolocation.check.GeoBlockChecker
import app.navigation.target.NavigationTarget as ActionInput
import app.loader2.LoggedInValidator
import home.OpenHomeActionFactory
import prompt.JoinOrLoginChecker
import prompt.NotificationsSetupChecker

/**
 * Presenter that navigates through onboarding steps
 */
class OnboardingPresenter(
    private val view: OnboardingActivity,
    private val geolocationChecker: GeoBlockChecker,
    private val notificationsSetupChecker: NotificationsSetupChecker,
    private val joinOrLoginChecker: JoinOrLoginChecker,
    private val loginWithPinCheck: LoggedInValidator,
    private val openInHomeActionFactory: OpenHomeActionFactory
) {

    /**
     * Null until the first step is shown; the perform and onClear paths leave it unchanged.
     */
    private var currentStep: OnboardingStep? = null

    fun chooseOnboardingStep() {
        // a step is shown only when it is not already the current one
        when {
            geolocationChecker.isBanned() && currentStep != OnboardingStep.GEO_LOCATION -> {
                if (currentStep != OnboardingStep.GEO_LOCATION) {
                    currentStep = OnboardingStep.GEO_LOCATION
                    view.showGeolocation()
                }
            }
            // Also reached while banned once GEO_LOCATION is current, so the journey can move past
            // the geolocation step.
            notificationsSetupChecker.isSetupRequired() -> {
                if (currentStep != OnboardingStep.NOTIFICATIONS_SETUP) {
                    currentStep = OnboardingStep.NOTIFICATIONS_SETUP
                    view.showNotificationsSetup()
                }
            }
            joinOrLoginChecker.shouldPrompt() -> {
                if (currentStep != OnboardingStep.JOIN_OR_LOGIN) {
                    currentStep = OnboardingStep.JOIN_OR_LOGIN
                    view.onFinish()
                }
            }
            // If the login check passes, the view authenticates towards the home target; otherwise
            // onClear goes straight to the main screen.
            loginWithPinCheck.isValid() -> view.perform(openInHomeActionFactory.create(ActionInput.Home))
            else -> view.onClear()
        }
    }
}
