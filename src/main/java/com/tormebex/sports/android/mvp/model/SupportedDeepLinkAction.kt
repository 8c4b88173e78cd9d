package com.tormebex.sports.android.mvp.model

/**
 * Collection of actions that can be handled by the app
 *
 * @param action string value in the "action" query param which identifies an action.
 */
enum class SupportedDeepLinkAction(private val action: String) {
    OPEN_URL("openURL"),
    OPEN_URL_WITH_LOGIN("openURLWithLogin"),
    OPEN_LOCATION("openLocation"),
    OPEN_IN_LOBBY("openInLobby"),
    OPEN_MAIN("openMain"),
    OPEN_BETTING_TV("openBettingTV"),
    OPEN_LOCATION_WITH_BETTING_TV("openLocationWithBettingTV"),
    OPEN_TV("openTV"),
    OPEN_LOCATION_WITH_TV("openLocationWithTV"),
    OPEN_LOCATION_AND_BETSLIP("openLocationAndBetslip"),
    /**
     * Matching uses the string, which differs from the constant name here:
     * "openWebViewWithTopBar".
     */
    OPEN_URL_WITH_TOP_BAR("openWebViewWithTopBar"),
    OPEN_BASECAMP_VIEW("openBasecampView"),
    OPEN_REGISTRATION("openRegistration"),
    OPEN_LIVE_CHAT("openLiveChat");

    companion object {
        /**
         * Null, unknown or differently cased action names all fall back to OPEN_MAIN, so this
         * never returns null.
         */
        fun findByAction(actionName: String?): SupportedDeepLinkAction =
            values().firstOrNull { it.action == actionName } ?: OPEN_MAIN
    }
}
