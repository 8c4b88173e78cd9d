/*
 * Picks the onboarding stage by checking, in fixed priority, geolocation, notifications setup,
 * join-or-login and pin login, and opens the main screen when none is required. The last fragment
 * step shown is kept so repeat calls do not show it again.
 */
package com.tormebex.android.onboarding.presenters

import b.a.b.a.f.JoinOrLoginChecker
import b.a.b.a.f.NotificationsSetupChecker
import b.a.b.a.g.OnboardingView
import b.a.c0.h.ActionFactory
import b.a.c0.k.e.DeepLinkTarget
import b.a.c0.o.LoginWithPinCheck
import b.a.u.f.g.c.b.GeolocationChecker
import com.tormebex.android.onboarding.model.OnboardingStep
import com.tormebex.util.model.ExposedAction

class OnboardingPresenter(
    private val view: OnboardingView,
    private val geolocationChecker: GeolocationChecker,
    private val notificationsSetupChecker: NotificationsSetupChecker,
    private val joinOrLoginChecker: JoinOrLoginChecker,
    private val loginWithPinCheck: LoginWithPinCheck,
    openInHomeActionFactory: ActionFactory<in DeepLinkTarget, out ExposedAction>
) {

    private val openInHomeActionFactory: ActionFactory<DeepLinkTarget, ExposedAction> =
        openInHomeActionFactory as ActionFactory<DeepLinkTarget, ExposedAction>

    /**
     * Null until a fragment step is shown; pin login and main never change it.
     */
    private var currentStep: OnboardingStep? = null

    fun chooseOnboardingStep() {
        // Geolocation is skipped while it is the current step: required with current GEO_LOCATION
        // falls through to the notifications check.
        if (geolocationChecker.isRequired() && currentStep != OnboardingStep.GEO_LOCATION) {
            moveToStep(OnboardingStep.GEO_LOCATION, view::showGeolocation)
        } else if (notificationsSetupChecker.isRequired()) {
            moveToStep(OnboardingStep.NOTIFICATIONS_SETUP, view::showNotificationsSetup)
        } else if (joinOrLoginChecker.isRequired()) {
            moveToStep(OnboardingStep.JOIN_OR_LOGIN, view::showJoinOrLogin)
        } else if (loginWithPinCheck.isRequired()) {
            // Pin login receives an action built for the default deep link target.
            view.showPinLogin(openInHomeActionFactory.create(DeepLinkTarget.Default))
        } else{
            view.openMain()
        }
    }

    private fun moveToStep(step: OnboardingStep, new: () -> Unit) {
        if (currentStep != step) {
            currentStep = step
            new.invoke()
        }
    }

}
