/*
 * Turns a deeplink string into an authorization-gated action: the string goes through the injected
 * converter, the converted value is encoded as the target of an OPEN_PELTEDOR action, and that
 * action is handed to the authorization-required provider, whose result is what callers receive.
 */
package app.navigation.action

import provider.ActionProvider
import com.tormebex.common.util.Converter
import app.uri.UriBuilder
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

class PeltedorDeeplinkActionMapper(
    private val authorizationRequiredActionFactory: ActionProvider<ExposedAction, ExposedAction>,
    private val peltedorDeeplinkConverter: Converter<String, String>,
    private val uriWrapper: UriBuilder
) : ExposedActionMap {
    override fun createAction(fromObject: String): ExposedAction {
        val action = ExposedAction(ExposedAction.ExposedActionSpec().apply {
            type = ActionType.OPEN_PELTEDOR
            target = fromObject.let {
                val converted = peltedorDeeplinkConverter.convert(it)
                uriWrapper.encodeValue(converted)
            }
        })
        return authorizationRequiredActionFactory.create(action)
    }
}
