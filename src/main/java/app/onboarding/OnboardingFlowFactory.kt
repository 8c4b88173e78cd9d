/*
 * Assembles a composite prompt condition for each Activity: the geo-block checker is requested for
 * that Activity on every call, while the notifications-setup and join-or-login conditions are the
 * same injected instances, passed after it in that order.
 */
package app.onboarding

import android.app.Activity
import provider.ActionProvider
import geoblock.factory.GeoBlockCheckerFactory
import prompt.CompositePromptChecker
import prompt.JoinOrLoginCondition
import prompt.NotificationsSetupCondition
import prompt.PromptCondition

class OnboardingFlowFactory(
    private val notificationsSetupChecker: NotificationsSetupCondition,
    private val joinOrLoginChecker: JoinOrLoginCondition,
) : ActionProvider<Activity, PromptCondition> {

    override fun create(fromObject: Activity): PromptCondition {
        return CompositePromptChecker(
            GeoBlockCheckerFactory.getChecker(fromObject),
            notificationsSetupChecker,
            joinOrLoginChecker,
        )
    }
}
