/*
 * Reports that a prompt is needed when the location is banned, notification setup is required, or
 * the join/login check wants one. The || operator short-circuits, so later checkers are not
 * consulted once an earlier one returns true.
 */
package prompt

import geolocation.check.GeoBlockChecker

class CompositePromptChecker(
    private val geolocationChecker: GeoBlockChecker,
    private val notificationsSetupChecker: NotificationsSetupCondition,
    private val joinOrLoginChecker: JoinOrLoginCondition,
) : PromptCondition {

    override fun shouldPrompt(): Boolean {
        return geolocationChecker.isBanned() || notificationsSetupChecker.isSetupRequired() || joinOrLoginChecker.shouldPrompt()
    }
}
