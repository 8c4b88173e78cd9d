package storylyfilter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import storylyprovider.StoriesAllowedUrlFlowProvider

/**
 * Whether the sportsbook page now shown allows stories: the page's URL contains none of
 * [allowedUrls] (the config's block list). The WebView's page listener sets [allowedState].
 */
class PeltedorPageFilter(val allowedUrls: List<String>) : StoriesAllowedUrlFlowProvider {
    val allowedState = MutableStateFlow(true)

    override fun stateFlow(): StateFlow<Boolean> = allowedState
}
