package com.tormebex.android.mvp.model

/**
 * [SupportedDeepLinkAction] holds the deep link actions which could be triggered
 * by deeplinks.
 */
enum class SupportedDeepLinkAction(val action: String) {
    /**
     * The [action] strings differ in casing from the constant names, so look a constant up by
     * [action], not by valueOf.
     */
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
    YES_NO("openYesNoApp")

    /**
     * This semicolon ends the constant list so that the companion object can follow.
     */
    ;

    companion object
}
