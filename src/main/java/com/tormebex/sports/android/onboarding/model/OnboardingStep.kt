package com.tormebex.sports.android.onboarding.model

/**
 * Steps in onboarding journey
 */
enum class OnboardingStep {
    /**
     * Listed in the order the presenter checks them.
     */
    GEO_LOCATION,
    NOTIFICATIONS_SETUP,
    JOIN_OR_LOGIN
}
