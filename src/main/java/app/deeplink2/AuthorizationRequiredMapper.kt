package app.deeplink2

import provider.ActionProvider
import app.uri.UriBuilder
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

class AuthorizationRequiredMapper(
    private val uriWrapper: UriBuilder
) : ActionProvider<ExposedAction, ExposedAction> {

    override fun create(fromObject: ExposedAction): ExposedAction = fromObject.let {
        val queryString = when (it.type) {
            // Only PUBLISH_MESSAGE targets are normalized; other targets go into url as given.
            ActionType.PUBLISH_MESSAGE -> "?js=${uriWrapper.normalizeJsQuery(it.target)}"
            else -> "?url=${it.target}"
        }

        val loginAction = "whNative://authorizationRequired$queryString"

        // Builds a new action instead of changing the input.
        ExposedAction(
            ExposedAction.ExposedActionSpec().apply {
                this.type = ActionType.AUTHORIZATION_REQUIRED
                this.target = loginAction
            }
        )
    }
}
