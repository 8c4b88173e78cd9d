/*
 * Takes a script snippet from the "js" query parameter of the action's target and hands it to the
 * web event handler. When "authRequired" parses as true, the snippet is registered as pending;
 * otherwise it is logged at once. A null target or a missing or empty "js" value does nothing, and
 * the context overload just delegates.
 */
package actions

import android.content.Context
import app.bridge.WebEventHandler
import app.dispatch.UriActionDispatcher
import app.uri.UriUtils
import com.tormebex.util.model.ExposedAction

class EventActionHandler(
        private val eventPublisher: WebEventHandler,
        uriWrapper: UriUtils
) : UriActionDispatcher(uriWrapper) {

    override fun dispatch(action: ExposedAction) {
        with(action) {
            target?.also { tUrl ->
                val uriUtils = uriWrapper as UriUtils
                uriUtils.readQueryParameter(tUrl, "js")
                        ?.takeIf(String::isNotEmpty)
                        ?.let { js ->
                            (uriUtils.readQueryParameter(tUrl, "authRequired")?.toBoolean() ?: false)
                                    .let { loginProtected ->
                                        when {
                                            loginProtected -> eventPublisher.registerPending(js)
                                            else -> eventPublisher.log(js)
                                        }
                                    }
                        }
            }
        }
    }

    override fun dispatch(context: Context, action: ExposedAction) {
        dispatch(action)
    }

}
