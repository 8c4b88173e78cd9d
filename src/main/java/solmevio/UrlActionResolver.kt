/*
 * Turns a native-action URL string into an ExposedAction. It checks the string against a fixed
 * table of URL keys, then wraps the ActionType it finds and the full input string in an
 * ExposedActionSpec. Input that contains no key gives null.
 */
package solmevio

import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import com.tormebex.common.util.Converter

class UrlActionResolver : Converter<String, ExposedAction> {
    companion object {
        /**
         * mapOf keeps insertion order, so keys are tried top to bottom and the first one the input
         * contains wins. The fullscreen webview key must stay above the plain webview key, which
         * it contains.
         */
        private val actionTypesByUrl = mapOf(
            "whNative://main" to ActionType.MAIN_WEB_VIEW,
            "whNative://navigation" to ActionType.NATIVE_NAVIGATION,
            "whNative://webview/fullscreen" to ActionType.FULL_SCREEN_WEB_VIEW_NAVIGATION,
            "whNative://webview" to ActionType.WEB_VIEW_NAVIGATION,
            "whNative://messageBus/publish" to ActionType.PUBLISH_MESSAGE,
            "whNative://feedback" to ActionType.FEEDBACK,
            "whNative://contact" to ActionType.CONTACT,
            "whNative://radio" to ActionType.RADIO,
            "whNative://liveTv" to ActionType.LIVE_TV,
            "whNative://osa" to ActionType.OSA,
            "whNative://promotions" to ActionType.OPEN_PROMOTIONS,
            "whNative://news" to ActionType.OPEN_NEWS,
            "whNative://authorizationRequired" to ActionType.AUTHORIZATION_REQUIRED,
            "whNative://view" to ActionType.NATIVE_VIEW,
            "whNative://navigateExternal" to ActionType.EXTERNAL_NAVIGATION,
            "whNative://externalNavigationWithConfirmation" to ActionType.EXTERNAL_NAVIGATION_WITH_CONFIRMATION,
            "whNative://yesno" to ActionType.NATIVE_VIEW,
            "whNative://logout" to ActionType.LOGOUT,
            "whNative://gameLauncher" to ActionType.GAME_LAUNCHER,
            "whNative://findStore" to ActionType.FIND_STORE,
            "whNative://sideMenuItem" to ActionType.SIDE_MENU_ITEM,
            "appNative://openPeltedor" to ActionType.OPEN_PELTEDOR,
            "whNative://subsequentDeposit" to ActionType.SUBSEQUENT_DEPOSIT
        )
    }

    override fun convert(from: String): ExposedAction? {
        return actionTypesByUrl
            .keys
            .firstOrNull { from.contains(it) }
            ?.let(actionTypesByUrl::get)
            ?.let {
                ExposedAction(
                    ExposedAction.ExposedActionSpec().apply {
                        type = it
                        // The target keeps the whole input, including any query, not just the
                        // matched key.
                        target = from
                    }
                )
            }
    }
}
