/*
 * Converts a deep link string into an ExposedAction, using android.net.Uri for the scheme and the
 * injected reader for query values. Links without a scheme open the home main screen. http/https
 * links and the native reload path open a page inside home. Any other scheme is routed by its
 * "action" query value. Each branch ends in one of the injected factories, and some results are
 * wrapped by authorizationRequiredActionFactory so they require authorization.
 */
package com.tormebex.android.deeplink

import android.net.Uri
import app.core.deeplink.Mapper
import app.core.deeplink.factory.ActionFactory
import app.core.deeplink.model.target.DeepLinkTarget
import app.core.deeplink.uri.DeepLinkQueryReader
import app.core.deeplink.uri.DeepLinkReader
import app.core.navigation.action.NavigationActions
import com.tormebex.android.mvp.model.SupportedDeepLinkAction
import com.tormebex.android.mvp.model.SupportedDeepLinkAction.*
import com.tormebex.util.model.ExposedAction

/**
 * Every query lookup casts uriWrapper to DeepLinkQueryReader. baseUrl is only used by buildUrl,
 * which prefixes it to relative url values.
 */
class DeepLinkToExposedActionConverter(
    private val authorizationRequiredActionFactory: ActionFactory<ExposedAction, ExposedAction>,
    private val uriWrapper: DeepLinkReader,
    private val openInHomeActionFactory: ActionFactory<DeepLinkTarget, ExposedAction>,
    private val openInWebActionFactory: ActionFactory<DeepLinkTarget.WebActionTarget, ExposedAction>,
    private val openTvActionFactory: ActionFactory<String, ExposedAction>,
    private val openInHomeWithBetslipFactory: ActionFactory<DeepLinkTarget, ExposedAction>,
    private val baseUrl: String
) : Mapper<String, ExposedAction> {

    override fun from(from: String): ExposedAction {

        val uri = from
        val wrapper = uriWrapper as DeepLinkQueryReader
        // A string such as "/path?x=1" has no scheme, so it takes the first branch.
        val scheme = Uri.parse(uri).scheme

        return when {
            scheme == null -> {
                homeActionMain()
            }

            // The scheme is compared case-sensitively here, unlike the http check below. If the
            // link has no url parameter, the result is the home main action.
            scheme == "whNative" && uri.contains("main/reload") -> {
                executeOrFallbackToHomeMainAction(
                    ::homeActionMainWithTarget,
                    wrapper.queryValue(uri, "url")
                )
            }

            scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true) -> {
                homeActionMainWithTarget(uri)
            }

            else -> {

                // Unknown or missing actions open the main screen
                val actionValue = wrapper.queryValue(uri, "action")
                val action = SupportedDeepLinkAction.values().firstOrNull { it.action == actionValue }
                    ?: SupportedDeepLinkAction.OPEN_MAIN

                when (action) {
                    // OPEN_WEB_LOGGED wraps the web view action in the authorization requirement.
                    // A missing url falls back to home, not to the web view.
                    OPEN_WEB, OPEN_WEB_LOGGED -> {
                        executeOrFallbackToHomeMainAction(
                            if (action == OPEN_WEB_LOGGED) ::webViewActionWithAuthorizationRequiredWithTarget
                            else ::webViewActionTarget,
                            wrapper.queryValue(uri, "url")
                        )
                    }

                    OPEN_MAIN -> {
                        executeOrFallbackToHomeMainAction(
                            ::homeActionMainWithTarget,
                            wrapper.queryValue(uri, "url")
                        )
                    }

                    // Without a url, the home screen still opens, but with the betslip factory.
                    OPEN_MAIN_WITH_BETSLIP -> {
                        val url = buildUrl(uri)
                        if (url != null) homeActionTargetWithBetslip(url) else homeActionMainWithBetslip()
                    }

                    // Unlike OPEN_MAIN, the url here is joined to baseUrl by buildUrl.
                    OPEN_MARKET -> {
                        executeOrFallbackToHomeMainAction(
                            ::homeActionMainWithTarget,
                            buildUrl(uri)
                        )
                    }

                    // These actions ignore the link's query values.
                    OPEN,
                    OPEN_ACCOUNT_MENU,
                    OPEN_BETSLIP,
                    OPEN_SPRINGBOKS -> {
                        homeActionMain()
                    }

                    OPEN_TV -> {
                        // The TV factory receives the full link, not a single query value.
                        withAuthorizationRequired(openTvActionFactory.create(uri))
                    }

                    REGISTER_LOGGED -> {
                        withAuthorizationRequired(NavigationActions.BonusScreen)
                    }
                }
            }
        }
    }

    private fun withAuthorizationRequired(action: ExposedAction) =
        authorizationRequiredActionFactory.create(action)

    private fun buildUrl(uri: String) =
        (uriWrapper as DeepLinkQueryReader).queryValue(uri, "url")?.let {
            val url = StringBuilder()
                .append(baseUrl)
                .append(it)
                .toString()
            // Bet pages are requested over http instead of https
            url
                .takeIf { !it.contains("/bet/") }
                ?: url.replace("https", "http", false)
        }

    /**
     * All branches that depend on a url use this to fall back to the home main action when the url
     * is null.
     */
    private fun executeOrFallbackToHomeMainAction(
        function: (String) -> ExposedAction,
        url: String?
    ) =
        if (url != null) function(url) else homeActionMain()

    private fun homeActionMain() =
        openInHomeActionFactory.create(DeepLinkTarget.HomeActionTargets.OpenMain)

    private fun homeActionMainWithTarget(url: String) =
        openInHomeActionFactory.create(DeepLinkTarget.WebActionTarget(url))

    private fun webViewActionTarget(url: String) =
        openInWebActionFactory.create(DeepLinkTarget.WebActionTarget(url))

    private fun webViewActionWithAuthorizationRequiredWithTarget(url: String) =
        withAuthorizationRequired(webViewActionTarget(url))

    private fun homeActionTargetWithBetslip(url: String) =
        openInHomeWithBetslipFactory.create(DeepLinkTarget.WebActionTarget(url))

    private fun homeActionMainWithBetslip() =
        openInHomeWithBetslipFactory.create(DeepLinkTarget.HomeActionTargets.OpenMain)
}
