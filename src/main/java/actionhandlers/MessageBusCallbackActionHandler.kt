package actionhandlers

import android.content.Context
import app.dispatch.ActionDispatcher
import app.uri.UriUtils
import com.tormebex.sports.android.mvp.presenter.MainActivityPresenter
import com.tormebex.util.model.ExposedAction

/**
 * MESSAGE_BUS_CALLBACK: the web page answers on a message bus topic through a url
 * (`...?topic=<web topic>&payload=<payload>`, as WebComponentBridge writes it), which the main
 * screen's presenter handles as it handles a topic message.
 */
class MessageBusCallbackActionHandler(
    private val uriWrapper: UriUtils,
    private val presenter: MainActivityPresenter
) : ActionDispatcher {

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        val target = action.target ?: return
        val topic = uriWrapper.readQueryParameter(target, "topic") ?: return
        presenter.onMessage(topic, uriWrapper.readQueryParameter(target, "payload"))
    }
}
