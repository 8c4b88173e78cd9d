package com.tormebex.android.onboarding.model

/**
 * Steps followed during onboarding.
 */
enum class OnboardingStep {
    /**
     * Declared in the same order that OnboardingPresenter checks the steps.
     */
    GEO_LOCATION,
    NOTIFICATIONS_SETUP,
    JOIN_OR_LOGIN
}
