/*
 * Routes a deep link URI after reporting it to analytics and after the site status journey
 * succeeds. A registration action opens registration. Anything else becomes an ExposedAction,
 * defaulting to Home. That action goes to PIN login when that check passes; otherwise it is
 * executed, sometimes after a Home action opened first.
 */
package com.tormebex.sports.android.mvp.presenter

import deeplinkanalytics.DeepLinkAnalyticsTracker
import deeplinkanalytics.RacingWidgetDeepLinkAnalyticsTracker
import com.tormebex.sitestatus.data.analytics.SiteStatusRequestSource
import com.tormebex.sitestatus.journey.SiteStatusJourney
import com.tormebex.sports.android.mvp.model.SupportedDeepLinkAction
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import com.tormebex.common.util.Converter
import app.navigation.target.NavigationTarget as HomeDestination
import provider.ActionProvider
import screen.DeepLinkHandlerView
import app.uri.UriBuilder as UriUtils
import validation.Validator

class DeepLinkHandlerPresenter(
    private val view: DeepLinkHandlerView,
    private val deepLinkToExposedActionConverter: Converter<String, ExposedAction>,
    private val actionTargetToActionConverter: Converter<String, ExposedAction>,
    private val openInHomeActionFactory: ActionProvider<HomeDestination, ExposedAction>,
    private val openInHomeWithNoReloadActionFactory: ActionProvider<HomeDestination, ExposedAction>,
    private val loginWithPinCheck: Validator,
    private val deepLinkAnalyticsTracker: DeepLinkAnalyticsTracker,
    private val uriWrapper: UriUtils,
    private val siteStatusJourney: SiteStatusJourney,
    private val racingWidgetDeepLinkAnalyticsTracker: RacingWidgetDeepLinkAnalyticsTracker,
) {

    suspend fun evaluateDeepLinkAction(
        uri: String?,
        isRacingWidget: Boolean,
        isAppColdBoot: Boolean,
    ) {
        // A null uri is not tracked, and racing widget links go to their own tracker.
        uri?.let {
            when {
                isRacingWidget -> racingWidgetDeepLinkAnalyticsTracker.trackDeepLink(uri)
                else -> deepLinkAnalyticsTracker.trackDeepLink(uri)
            }
        }

        siteStatusJourney.launchIfNeeded(
            siteStatusRequestSource = SiteStatusRequestSource.PREVIOUS,
            onSuccess = {
                val requestedActionName = uri?.let {
                    // Unknown or missing action values map to OPEN_MAIN, so only an explicit
                    // openRegistration value takes the registration branch; a null uri leaves this
                    // null.
                    SupportedDeepLinkAction.findByAction(
                        uriWrapper.readQueryParameter(it, "action"),
                    )
                }

                if (requestedActionName == SupportedDeepLinkAction.OPEN_REGISTRATION) {
                    view.openRegistration()
                } else {
                    // Falls back to the Home action when there is no uri or the converter yields
                    // null.
                    val actionToExecute = when (uri) {
                        null -> null
                        else -> deepLinkToExposedActionConverter.convert(uri)
                    } ?: HomeDestination.Home
                        .run(openInHomeActionFactory::create)

                    // A valid PIN login check hands the action over whole and skips the Home
                    // pre-open logic below.
                    if (loginWithPinCheck.isValid()) {
                        view.openWithPinLogin(actionToExecute)
                    } else {
                        val actionTarget = actionToExecute
                            ?.let { it.target.orEmpty() }
                        // Reads the url query parameter from the action's target, which is empty
                        // rather than null when the action has no target.
                        val urlInTarget =
                            actionTarget?.let {
                                uriWrapper
                                    .readQueryParameter(it, "url")
                            }
                        // True only when that inner url converts to an action of type
                        // OPEN_PELTEDOR; any null along the chain makes it false.
                        val getsIntoStoryFromActionTarget =
                            urlInTarget?.let {
                                actionTargetToActionConverter
                                    .convert(it)
                            }
                                ?.type == ActionType.OPEN_PELTEDOR

                        // Home is opened first unless the action is the main web view itself
                        val forceFullOpen =
                            when {
                                // Checked first, so a MAIN_WEB_VIEW action never gets Home opened
                                // beneath it, even on cold boot.
                                actionToExecute?.type == ActionType.MAIN_WEB_VIEW -> false
                                isAppColdBoot -> true
                                getsIntoStoryFromActionTarget -> true
                                else -> false
                            }

                        if (forceFullOpen &&
                            actionToExecute?.type != null
                        ) {
                            // Example: a cold boot with a non-web-view action makes two calls, the
                            // reloading Home action here and then the requested action.
                            view.executeAction(
                                when {
                                    isAppColdBoot -> openInHomeActionFactory
                                    else -> openInHomeWithNoReloadActionFactory
                                }.create(HomeDestination.Home),
                            )
                        }
                        // Runs in every non-PIN case after any Home action, so the requested
                        // action is executed last.
                        view.executeAction(actionToExecute)
                    }
                }
            },
        )

    }
}
