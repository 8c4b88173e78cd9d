/*
 * Builds a new DeeplinkRouter by filling each of its slots with an action mapper or a URI matcher.
 * Deep-link slots get fromUrlParameter, which wraps an action factory in a
 * UrlNavigationActionMapper. Direct-url slots get TargetNavigationActionMapper. The matchers are
 * https host matchers, a query matcher or type-specific ones. The web view, promotions and news
 * factories come from urlAction, and one URI reader is shared by every part that takes one.
 */
package app.source

import android.net.Uri
import app.config.InterceptRules
import app.config3.UriDefinition
import app.deeplink3.DeeplinkRouter
import app.navigation.action.ExternalNavigationActionMapper
import app.navigation.action.LiveTvActionMapper
import app.navigation.action.OpenTvActionMapper
import app.navigation.action.PeltedorDeeplinkActionMapper
import app.navigation.action.PeltedorWebDeeplinkActionMapper
import app.navigation.action.TargetNavigationActionMapper
import app.navigation.action.UrlNavigationActionMapper
import app.navigation.target.NavigationTarget
import app.text3.PeltedorDeeplinkConverter
import app.text3.PeltedorUriConverter
import app.uri.UriUtils
import com.tormebex.common.util.Converter
import com.tormebex.sports.performance.injectors.DeeplinkHandlerPerformanceTrackerInjector
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import deeplink.AddToSlipUrlMatcher
import deeplink.AuthorizationRequiredMapperProvider
import deeplink.StoryDeeplinkMatcher
import deeplink.UriDefinitionMatcher
import home.OpenHomeActionFactory
import homeactions.OpenHomeActions
import intercept2.UrlPatternMatcher
import matcher.Matcher
import provider.ActionProvider
import url.resolve.IdentityUrlResolver

/**
 * Builds the deep-link router: which links open in home, in a web view, in basecamp or news, as a
 * story, on TV or outside the app.
 */
object NavigationConfigFactory {
    /**
     * Used in three places: the sports https matcher, the main-page query value and the
     * add-to-slip matcher, so changing it moves all three together.
     */
    private const val SPORTS_HOST = "sports.bookmaker.example"

    /**
     * JvmStatic lets Java call this on the object's class. Each call builds a new router with new
     * mappers and matchers.
     */
    @JvmStatic
    fun createNavigationConfig(): DeeplinkRouter {
        // This one instance goes to every mapper and matcher below that takes a URI reader,
        // including the Peltedor web converter.
        val uriWrapper = UriUtils()
        val home = OpenHomeActions.defaultFactory()
        // This home factory has a fixed url of its own, unlike the default one. Both legacy home
        // slots use it, including the betslip one.
        val reloadHome = OpenHomeActionFactory(url = "whNative://main/reload")
        // Made once and shared by the authenticated web slot (as its post-processor), the TV
        // mapper and both Peltedor mappers.
        val authorizationRequired = AuthorizationRequiredMapperProvider.provide()
        // Promotions and news pass an empty prefix, so their target is the url unchanged. The web
        // view target is this prefix followed by the url.
        val webView = urlAction(ActionType.WEB_VIEW_NAVIGATION, "whNative://webview?url=")
        val promotions = urlAction(ActionType.OPEN_PROMOTIONS, "")
        val news = urlAction(ActionType.OPEN_NEWS, "")
        // postProcessor defaults to null, and only the authenticated web slot passes one. The home
        // factory is passed to every mapper built here.
        fun fromUrlParameter(factory: ActionProvider<NavigationTarget.Url, ExposedAction>,
                             postProcessor: ActionProvider<ExposedAction, ExposedAction>? = null) =
            UrlNavigationActionMapper(uriWrapper, factory, postProcessor, home, IdentityUrlResolver)
        // The matcher takes https links whose host equals the given one and checks the path
        // against the pattern '*' with UrlPatternMatcher.
        fun https(host: String) = UriDefinitionMatcher(
            UriDefinition(UriDefinition.Builder().withScheme("https").withHost(host).withPath("*")), UrlPatternMatcher())
        // Both legacy home slots get fromUrlParameter(reloadHome), so they make the same kind of
        // action, each from its own mapper instance. queryMatcher is a property of this object,
        // and its initializer runs before any call to this method, so it is already set here.
        return DeeplinkRouter(
            uriWrapper = uriWrapper,
            openHomeActionFactory = home,
            openDeeplinkInHomeActionFactory = fromUrlParameter(home),
            openDirectUrlInHomeActionFactory = TargetNavigationActionMapper(home, null),
            openDirectUrlInExternalApplicationFactory = ExternalNavigationActionMapper(),
            openLegacyDeeplinkInHomeActionFactory = fromUrlParameter(reloadHome),
            openDeeplinkInWebActionFactory = fromUrlParameter(webView),
            openDeeplinkInWebAuthenticatedActionFactory = fromUrlParameter(webView, authorizationRequired),
            openTvDeeplinkActionFactory = OpenTvActionMapper(authorizationRequired, LiveTvActionMapper(uriWrapper)),
            openLegacyDeeplinkInHomeWithBetslipFactory = fromUrlParameter(reloadHome),
            openBasecampDeeplinkActionFactory = fromUrlParameter(promotions),
            openBasecampDirectUrlActionFactory = TargetNavigationActionMapper(promotions, null),
            basecampDeeplinkMatcher = https("basecamp.sportsbook.example"),
            openNewsDirectUrlActionFactory = TargetNavigationActionMapper(news, null),
            newsDeeplinkMatcher = UriDefinitionMatcher(InterceptRules.newsFilter, UrlPatternMatcher()),
            openPeltedorDeeplinkActionFactory =
                PeltedorDeeplinkActionMapper(authorizationRequired, Converter { PeltedorDeeplinkConverter().revert(it) }, uriWrapper),
            openPeltedorWebDeeplinkActionFactory = PeltedorWebDeeplinkActionMapper(authorizationRequired,
                Converter { PeltedorUriConverter(uriWrapper).convert(it) as String }, uriWrapper),
            peltedorDeeplinkMatcher = UriDefinitionMatcher(
                UriDefinition(UriDefinition.Builder().withScheme("appNative").withHost(ActionType.OPEN_PELTEDOR.text)), UrlPatternMatcher()),
            peltedorWebDeeplinkMatcher = StoryDeeplinkMatcher(uriWrapper),
            sportsWebDeeplinkMatcher = https(SPORTS_HOST),
            transactWebDeeplinkMatcher = https("transact.bookmaker.example"),
            // The lobby link leads to the main page when its url is the sports start page.
            mainPageDeeplinkMatcher = UriDefinitionMatcher(
                UriDefinition(UriDefinition.Builder().setQuery(mapOf("url" to "https://$SPORTS_HOST/"))), queryMatcher),
            addToSlipDeeplinkMatcher = AddToSlipUrlMatcher(uriWrapper, SPORTS_HOST),
            deeplinkPerformanceTracker = DeeplinkHandlerPerformanceTrackerInjector.tracker.value,
        )
    }

    /** An action of [type] whose target is the url after [prefix]. */
    private fun urlAction(type: ActionType, prefix: String) = object : ActionProvider<NavigationTarget.Url, ExposedAction> {
        // Each call makes a new spec, with the type fixed by the provider. For example, an empty
        // prefix and url u give target u.
        override fun create(fromObject: NavigationTarget.Url) = ExposedAction(ExposedAction.ExposedActionSpec().also {
            it.type = type
            it.target = prefix + fromObject.url
        })
    }

    /** Matches a link whose query holds each of the definition's parameters. */
    private val queryMatcher = object : Matcher<UriDefinition, Uri> {
        // Every key and value of the definition's query must equal the link's parameter of that
        // name. A missing parameter reads as null and so fails, and an empty query matches any
        // link, since all on an empty map is true. For example, the main-page definition needs the
        // url parameter to be exactly the sports start page with its trailing slash.
        override fun matches(candidate: UriDefinition, pattern: Uri) =
            candidate.query.all { (key, value) -> pattern.getQueryParameter(key) == value }
    }
}
