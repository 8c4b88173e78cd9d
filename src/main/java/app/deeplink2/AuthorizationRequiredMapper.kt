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
            // Only PUBLISH_MESSAGE targets are normalized; other targets go into url as given, but with
            // '&' and '#' escaped so they do not end url (the TV and story mappers pass encoded targets).
            ActionType.PUBLISH_MESSAGE -> "?js=${uriWrapper.normalizeJsQuery(it.target)}"
            else -> "?url=${it.target?.replace("&", "%26")?.replace("#", "%23")}"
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
