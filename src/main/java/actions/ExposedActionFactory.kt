/*
 * Turns an intercepted url into an ExposedAction. create captures the url and returns a Converter;
 * the converter looks the InterceptAction up in a fixed table and, on a hit, builds an
 * ExposedActionSpec with the paired type and the url as target.
 */
package actions

import com.tormebex.common.util.Converter
import com.tormebex.config.model.InterceptAction
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import provider.ActionProvider

/**
 * Turns an intercepted url into the exposed action of its intercept action, with the url as
 * target. An intercept action with no exposed twin gives null.
 */
class ExposedActionFactory : ActionProvider<String, Converter<InterceptAction, ExposedAction>> {
    /**
     * Each call makes a fresh converter bound to fromObject, and that converter can be applied to
     * any number of intercept actions.
     */
    override fun create(fromObject: String) = Converter<InterceptAction, ExposedAction> { action ->
        types[action]?.let { type ->
            ExposedAction(ExposedAction.ExposedActionSpec().also {
                it.type = type
                it.target = fromObject
            })
        }
    }

    private companion object {
        /**
         * Ten pairs. Pair names need not match: START_LOGIN_FLOW_WITH_NEXT_ACTION gives
         * AUTHORIZATION_REQUIRED, and LOG_OUT gives LOGOUT.
         */
        val types = mapOf(
            InterceptAction.START_LOGIN_FLOW to ActionType.START_LOGIN_FLOW,
            InterceptAction.AUTHENTICATION to ActionType.AUTHENTICATION,
            InterceptAction.START_LOGIN_FLOW_IF_REQUIRED to ActionType.START_LOGIN_FLOW_IF_REQUIRED,
            InterceptAction.START_LOGIN_FLOW_WITH_NEXT_ACTION to ActionType.AUTHORIZATION_REQUIRED,
            InterceptAction.USER_REGISTERED to ActionType.USER_REGISTERED,
            InterceptAction.LOG_OUT to ActionType.LOGOUT,
            InterceptAction.GAME_LAUNCHER to ActionType.GAME_LAUNCHER,
            InterceptAction.START_LOGIN_FLOW_WITH_NEXT_ACTION_WITHOUT_FULLSCREEN to
                ActionType.START_LOGIN_FLOW_IF_REQUIRED_WITHOUT_FULLSCREEN,
            InterceptAction.OPEN_NEWS to ActionType.OPEN_NEWS,
            InterceptAction.SUBSEQUENT_DEPOSIT to ActionType.SUBSEQUENT_DEPOSIT,
        )
    }
}
