package livetv

import android.content.Context
import android.net.Uri
import app.dispatch.ActionDispatcher
import com.tormebex.util.model.ExposedAction
import livetvinjection.LiveTvRepositoryInjector
import livetvinjection.LiveTvStateHolder

/**
 * Starts or stops the live TV for a LIVE_TV action on the screen it is dispatched in: the side
 * menu's channels, the web's openLiveTV intercept (LiveTvActionMapper encodes its target) and the
 * player's close button. Other screens ignore it.
 */
class LiveTvActionHandler : ActionDispatcher {
    override fun dispatchInContext(context: Context, action: ExposedAction) {
        val page = context as? LiveTvPage ?: return
        val target = if (action.target.contains("://")) action.target else Uri.decode(action.target)
        LiveTvDeepLinkHandler(page, LiveTvStateHolder.liveTvState, LiveTvRepositoryInjector.get()).handleDeepLink(target)
    }
}
