package com.tormebex.messagebus.domain

import lib.core.messagebus.event.Topic

/**
 * Topics available from the web view.
 *
 * @property topicToUseInWeb the topic to use when subscribing to the web view.
 */
enum class SportsbookTopic(private val topicToUseInWeb: String) : Topic {
    // Overlay
    SHOW_DEPOSIT("myaccount_overlay_show_deposit"),

    // Balance
    REFRESH_BALANCE("refreshBalance"),
    BALANCE_UPDATE("gameUpdateBalance"),

    // Betslip
    BETSLIP_OPENED("betslip.openingBetslip"),
    BETSLIP_CLOSED("betslip.closeDrawers"),
    BETSLIP_PLACE_BET_SUCCESS("wh.sports.betslip.headless.api-trigger-native-bet-success"),
    
    // Other
    ODDS_FORMAT_CHANGE("onOddsFormatChanged"),
    GOT_LOGIN_STATE("gotLoginState"),
    SIDEMENU_OPEN("sidebarNavigation.open"),
    MESSAGE_BUS("website.messageBus"),
    BETSLIP_NOTIFICATION_REQUESTED("betslip.notificationRequested"),
    BETSLIP_INIT_COMPLETE("betslip.init.complete");

    /**
     * Returns the name the web app uses, which differs from the constant name, so renaming a
     * constant leaves the subscription unchanged.
     */
    override fun getWebTopic(): String = topicToUseInWeb
}
