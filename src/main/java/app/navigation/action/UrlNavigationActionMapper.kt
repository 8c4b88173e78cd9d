/*
 * Reads the url query parameter from the incoming URI, passes it through the UrlResolver, and
 * builds a navigation action for the result, applying the optional post-processor in the same way
 * as TargetNavigationActionMapper.
 */
package app.navigation.action

import provider.ActionProvider
import app.navigation.target.NavigationTarget
import app.uri.UriBuilder
import com.tormebex.util.model.ExposedAction
import url.resolve.UrlResolver

class UrlNavigationActionMapper(
    private val uriWrapper: UriBuilder,
    private val targetNavigationActionFactory: ActionProvider<NavigationTarget.Url, ExposedAction>,
    private val actionPostProcessor: ActionProvider<ExposedAction, ExposedAction>?,
    private val fallbackNavigationActionFactory: ActionProvider<NavigationTarget, ExposedAction>,
    private val urlModifier: UrlResolver
) : ExposedActionMap {
    override fun createAction(fromObject: String): ExposedAction {
        val url =
            uriWrapper.readQueryParameter(fromObject, QUERY_URL)?.let {
                urlModifier.resolve(it)
            }
        // When the url parameter is absent, url stays null and the fallback provider receives
        // NavigationTarget.Unknown instead, so the caller still gets an action; the post-processor
        // is never applied on that path.
        return if (url != null) {
            val action = targetNavigationActionFactory.create(NavigationTarget.Url(url))
            actionPostProcessor?.create(action) ?: action
        } else {
            fallbackNavigationActionFactory.create(NavigationTarget.Unknown)
        }
    }

    private companion object {
        private const val QUERY_URL = "url"
    }
}
