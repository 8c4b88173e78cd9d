/*
 * Turns a deep link string into an ExposedAction by testing an ordered chain of conditions and
 * handing the string to the mapper of the first one that holds. Links without a scheme fall back
 * to an unknown home action. whNative reload links and the basecamp, news and Peltedor matchers
 * are checked next. Web links are then split between stories, in-app sports or transact pages and
 * an external app. All other links are routed by their "action" query parameter, and two of those
 * routes also start timing on the tracker.
 */
package app.deeplink3

import android.net.Uri
import app.navigation.target.NavigationTarget as ActionType
import com.tormebex.sports.android.mvp.model.SupportedDeepLinkAction
import com.tormebex.util.model.ExposedAction
import com.tormebex.common.util.Converter
import deeplink.AddToSlipUrlMatcher
import deeplink.StoryDeeplinkMatcher
import deeplink.UriDefinitionMatcher
import app.exposed.ExposedActions
import home.OpenHomeActionFactory
import app.navigation.action.ExternalNavigationActionMapper
import app.navigation.action.OpenTvActionMapper
import app.navigation.action.PeltedorDeeplinkActionMapper
import app.navigation.action.PeltedorWebDeeplinkActionMapper
import app.navigation.action.TargetNavigationActionMapper
import app.navigation.action.UrlNavigationActionMapper
import performance.tracking.DeepLinkTiming
import app.uri.UriUtils

/**
 * Several parameters share the UrlNavigationActionMapper or TargetNavigationActionMapper type, so
 * each must be passed in its own position; swapping two still compiles but routes links to the
 * wrong screen.
 */
class DeeplinkRouter(
    private val uriWrapper: UriUtils,
    private val openHomeActionFactory: OpenHomeActionFactory,
    private val openDeeplinkInHomeActionFactory: UrlNavigationActionMapper,
    private val openDirectUrlInHomeActionFactory: TargetNavigationActionMapper,
    private val openDirectUrlInExternalApplicationFactory: ExternalNavigationActionMapper,
    private val openLegacyDeeplinkInHomeActionFactory: UrlNavigationActionMapper,
    private val openDeeplinkInWebActionFactory: UrlNavigationActionMapper,
    private val openDeeplinkInWebAuthenticatedActionFactory: UrlNavigationActionMapper,
    private val openTvDeeplinkActionFactory: OpenTvActionMapper,
    private val openLegacyDeeplinkInHomeWithBetslipFactory: UrlNavigationActionMapper,
    private val openBasecampDeeplinkActionFactory: UrlNavigationActionMapper,
    private val openBasecampDirectUrlActionFactory: TargetNavigationActionMapper,
    private val basecampDeeplinkMatcher: UriDefinitionMatcher,
    private val openNewsDirectUrlActionFactory: TargetNavigationActionMapper,
    private val newsDeeplinkMatcher: UriDefinitionMatcher,
    private val openPeltedorDeeplinkActionFactory: PeltedorDeeplinkActionMapper,
    private val openPeltedorWebDeeplinkActionFactory: PeltedorWebDeeplinkActionMapper,
    private val peltedorDeeplinkMatcher: UriDefinitionMatcher,
    private val peltedorWebDeeplinkMatcher: StoryDeeplinkMatcher,
    private val sportsWebDeeplinkMatcher: UriDefinitionMatcher,
    private val transactWebDeeplinkMatcher: UriDefinitionMatcher,
    private val mainPageDeeplinkMatcher: UriDefinitionMatcher,
    private val addToSlipDeeplinkMatcher: AddToSlipUrlMatcher,
    private val deeplinkPerformanceTracker: DeepLinkTiming
) : Converter<String, ExposedAction> {

    override fun convert(from: String): ExposedAction {
        // Only the scheme is parsed here; every matcher below receives the raw string, not the
        // parsed Uri.
        val scheme = Uri.parse(from).scheme

        // Branches are tried top to bottom and the first true one wins, so moving a matcher
        // changes the action for a link that several matchers accept.
        return when {
            // A string such as "main/home" has no scheme, so it goes straight to the unknown home
            // action and skips every matcher.
            scheme == null -> {
                openHomeActionFactory.create(ActionType.Unknown)
            }
            (scheme == "whNative" && from.contains("main/reload")) -> {
                openDeeplinkInHomeActionFactory.createAction(from)
            }
            // These three matchers run before any scheme test, so they can claim both web and
            // custom-scheme links ahead of the http branches.
            basecampDeeplinkMatcher.matches(from) -> {
                openBasecampDirectUrlActionFactory.createAction(from)
            }
            newsDeeplinkMatcher.matches(from) -> {
                openNewsDirectUrlActionFactory.createAction(from)
            }
            peltedorDeeplinkMatcher.matches(from) -> {
                openPeltedorDeeplinkActionFactory.createAction(from)
            }
            // The Peltedor web check comes before the sports and transact matchers, so a link
            // matching both opens as a story.
            scheme.isHttpUrl() && peltedorWebDeeplinkMatcher.matches(from) -> {
                openPeltedorWebDeeplinkActionFactory.createAction(from)
            }
            scheme.isHttpUrl() && (sportsWebDeeplinkMatcher.matches(from) ||
                    transactWebDeeplinkMatcher.matches(from)) -> {
                openDirectUrlInHomeActionFactory.createAction(from)
            }
            scheme.isHttpUrl() -> {
                // Any web link that no earlier matcher claimed leaves the app through the external
                // application mapper.
                openDirectUrlInExternalApplicationFactory.createAction(from)
            }
            else -> {
                // Non-web links carry the requested behaviour in the "action" query parameter
                val action = uriWrapper.readQueryParameter(from, "action")
                // An action value that maps to none of the listed cases reaches the final else and
                // opens home with an unknown target.
                val supportedDeepLinkAction = SupportedDeepLinkAction.findByAction(action)
                when (supportedDeepLinkAction) {
                    SupportedDeepLinkAction.OPEN_URL_WITH_LOGIN -> {
                        openDeeplinkInWebAuthenticatedActionFactory.createAction(from)
                    }
                    SupportedDeepLinkAction.OPEN_URL -> {
                        openDeeplinkInWebActionFactory.createAction(from)
                    }
                    SupportedDeepLinkAction.OPEN_LOCATION -> {
                        openLegacyDeeplinkInHomeActionFactory.createAction(from)
                    }
                    SupportedDeepLinkAction.OPEN_LOCATION_AND_BETSLIP -> {
                        // The add-to-slip timer starts only after the mapper has built the action,
                        // because also runs once createAction returns.
                        openLegacyDeeplinkInHomeWithBetslipFactory
                            .createAction(from)
                            .also { deeplinkPerformanceTracker.startAddToSlipTiming() }
                    }
                    SupportedDeepLinkAction.OPEN_IN_LOBBY -> {
                        // Timing starts before the action is built. The main page check wins when
                        // a link matches both matchers, so at most one timer starts, and a link
                        // matching neither starts none.
                        if (mainPageDeeplinkMatcher.matches(from)) {
                            deeplinkPerformanceTracker.startMainPageTiming()
                        } else if (addToSlipDeeplinkMatcher.matches(from)) {
                            deeplinkPerformanceTracker.startAddToSlipTiming()
                        }
                        openDeeplinkInHomeActionFactory.createAction(from)
                    }
                    SupportedDeepLinkAction.OPEN_URL_WITH_TOP_BAR -> {
                        openBasecampDeeplinkActionFactory.createAction(from)
                    }
                    SupportedDeepLinkAction.OPEN_BASECAMP_VIEW -> {
                        openBasecampDeeplinkActionFactory.createAction(from)
                    }
                    SupportedDeepLinkAction.OPEN_LIVE_CHAT -> {
                        // Live chat returns a shared action and does not use the link string at
                        // all.
                        ExposedActions.contactLiveChat
                    }
                    SupportedDeepLinkAction.OPEN_BETTING_TV,
                    SupportedDeepLinkAction.OPEN_LOCATION_WITH_BETTING_TV,
                    SupportedDeepLinkAction.OPEN_TV,
                    SupportedDeepLinkAction.OPEN_LOCATION_WITH_TV -> {
                        openTvDeeplinkActionFactory.createAction(from)
                    }
                    else -> {
                        openHomeActionFactory.create(ActionType.Unknown)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This is applied to the parsed scheme and accepts any scheme that begins with "http",
         * which includes "https", so both kinds reach the web branches.
         */
        private fun String.isHttpUrl(): Boolean = startsWith("http") || startsWith("https")
    }
}
