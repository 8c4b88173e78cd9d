/*
 * Follows the same convert, encode and authorization steps as PeltedorDeeplinkActionMapper and
 * also yields an OPEN_PELTEDOR action, differing only in using the web deeplink converter; the
 * converted string is encoded before it becomes the target.
 */
package app.navigation.action

import provider.ActionProvider
import app.uri.UriBuilder
import com.tormebex.common.util.Converter
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

class PeltedorWebDeeplinkActionMapper(
    private val authorizationRequiredActionFactory: ActionProvider<ExposedAction, ExposedAction>,
    private val peltedorWebDeeplinkConverter: Converter<String, String>,
    private val uriWrapper: UriBuilder
) : ExposedActionMap {
    override fun createAction(fromObject: String): ExposedAction {
        val action = ExposedAction(ExposedAction.ExposedActionSpec().apply {
            type = ActionType.OPEN_PELTEDOR
            target = fromObject.let {
                val converted = peltedorWebDeeplinkConverter.convert(it)
                uriWrapper.encodeValue(converted)
            }
        })
        return authorizationRequiredActionFactory.create(action)
    }
}
