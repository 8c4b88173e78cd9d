/*
 * Lists the message bus topics exchanged with the web sportsbook, each tied to the topic string
 * the web side uses.
 */
package com.tormebex.sports.messagebus.domain

import ln.SportsbookTopicContract

/**
 * The constant name and the web string are independent, so renaming a constant leaves the sent
 * topic unchanged, while editing its string changes it.
 */
enum class SportsbookTopic(private val topicToUseInWeb: String) : SportsbookTopicContract {
  SHOW_DEPOSIT("myaccount_overlay_show_deposit"),
  REFRESH_BALANCE("refreshBalance"),
  BALANCE_UPDATE("gameUpdateBalance"),
  BETSLIP_OPENED("betslip.openingBetslip"),
  BETSLIP_CLOSED("betslip.closeDrawers"),
  BETSLIP_PLACE_BET_SUCCESS("wh.sports.betslip.headless.api-trigger-native-bet-success"),
  ODDS_FORMAT_CHANGE("onOddsFormatChanged"),
  GOT_LOGIN_STATE("gotLoginState"),
  SIDEMENU_OPEN("sidebarNavigation.open"),
  MESSAGE_BUS("website.messageBus"),
  BETSLIP_NOTIFICATION_REQUESTED("betslip.notificationRequested"),
  BETSLIP_INIT_COMPLETE("betslip.init.complete"),
  OB_SESSION_STATE("wh.common.event.obsession.state.changed"),
  COMPONENT_LOAD("wh.sb.component.load"),
  COMPONENT_READY("wh.sb.component.ready"),
  HASH_CHANGE("AppJs.hashChange"),
  BETSLIP_INTEGRATION_STATE("betslip.integration.state"),
  NAVIGATION_PAGE_CHANGED("navigation.pageChanged"),
  SEARCH_OPENED("search.open"),
  SEARCH_CLOSED("search.close"),
  MY_BETS_OPENED("wh.sports.betslip.my.bets.opened");

  /**
   * Exposes the private string through the contract, so code that only knows
   * SportsbookTopicContract still gets the web topic name.
   */
  override fun getTopicToUseInWeb() = topicToUseInWeb
}
