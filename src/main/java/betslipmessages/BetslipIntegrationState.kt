package betslipmessages

/** The web page's betslip state message (topic betslip.integration.state): the tab bar's badge counts. */
data class BetslipIntegrationState(
    val betsCount: Int = 0,
    val myBetsCount: Int = 0
)
