/*
 * Turns an exposed action into a deeplink and opens it: the action's target string goes through
 * the deeplink converter, and the result is handed to the story deeplink provider, all inside a
 * coroutine on the main dispatcher.
 */
package com.tormebex.peltedor.domain.dispatcher

import android.content.Context
import com.tormebex.util.model.ExposedAction
import com.tormebex.common.util.Converter
import app.text3.PeltedorDeeplinkConverter
import deeplink.StoryDeeplinkProvider
import app.dispatch.ActionDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PeltedorActionDispatcher(
    private val storyDeeplinkProvider: StoryDeeplinkProvider,
    peltedorDeeplinkConverter: PeltedorDeeplinkConverter
) : ActionDispatcher {
    private val peltedorDeeplinkConverter: Converter<String, String> = peltedorDeeplinkConverter
    /**
     * The SupervisorJob keeps one failed dispatch from cancelling the scope, so later dispatches
     * can still launch.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        coroutineScope.launch {
            val deeplink = peltedorDeeplinkConverter.convert(action.target)
            storyDeeplinkProvider.openDeeplink(deeplink)
        }
    }
}
