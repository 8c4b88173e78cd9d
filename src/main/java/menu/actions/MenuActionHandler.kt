/*
 * Turns menu taps into dispatched actions. Each handler converts the menu item into its list of
 * exposed actions, logs an analytics event keyed by the item title and dispatches with the stored
 * context. publishMessage instead builds a message-bus JavaScript call into a native URL and
 * dispatches it without a context.
 */
package menu.actions

import android.content.Context
import android.util.Log

import provider.ActionProvider
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import com.tormebex.common.util.Converter
import app.dispatch.ActionDispatcher
import app.dispatch.DefaultActionDispatcher
import items.ItemHolder
import items.ItemPair
import items.ItemWrapper
import app.links2.ActionListParser
import menuitems.ActionableMenuItem
import menu.SideMenuItem
import app.listeners.StringEventListener
import app.uri.UriBuilder
import app.uri.UriUtils

class MenuActionHandler(
    private val context: Context,
    actionDispatcher: DefaultActionDispatcher,
    converter: ActionListParser,
    private val analytics: StringEventListener,
    uriWrapper: UriUtils,
    private val authorizationRequiredActionFactory: ActionProvider<ExposedAction, ExposedAction>
) : ItemActionDispatcher {

    private val actionDispatcher: ActionDispatcher = actionDispatcher
    private val converter = converter as Converter<SideMenuItem, List<ExposedAction>?>
    private val uriWrapper: UriBuilder = uriWrapper

    override fun handleActionMenu(menuAction: ItemWrapper) {
        val menuItem = menuAction.item
        val actions = converter.convert(menuItem)
        if (actions != null) {
            // With a secondary the second action is taken, otherwise the first, so the converted
            // list must hold at least two entries for items with a secondary.
            val action = actions[if (menuItem.hasSecondary()) 1 else 0]
            val actionTitle = menuItem.title
            analytics.onStopped(actionTitle)

            when (action.type) {
                ActionType.RADIO -> {
                    val newAction = ExposedAction(ExposedAction.ExposedActionSpec().apply {
                        type = action.type
                        // Marks the radio target with its origin. For example, radio?id=7 becomes
                        // radio?id=7&origin=SideMenuItem; the appended & expects the target to
                        // already carry a query.
                        target = """${action.target}&origin=${SideMenuItem::class.java.simpleName}""".trimIndent()
                    })
                    actionDispatcher.dispatchInContext(context, newAction)
                }
                ActionType.LIVE_TV -> {
                    actionDispatcher.dispatchInContext(context, action)
                }
                else -> {
                    // Other action types are not dispatched from the action menu
                    action.type.name
                }
            }
        } else {
            Log.e(ActionLog.tag, "Actions are null for $menuItem")
        }
    }

    override fun handleExposedActions(menuAction: ItemHolder) {
        val menuItem = menuAction.item
        val actions = converter.convert(menuItem)
        if (actions.isNullOrEmpty()) {
            return
        }

        // An authorization-required marker guards the action right after it. For [A, AUTH, B],
        // only the factory's wrapping of B is dispatched and the method returns. A marker in last
        // place falls through to dispatching every action, the marker included.
        val authActionIndex = actions.indexOfFirst { it.type == ActionType.AUTHORIZATION_REQUIRED }
        if (authActionIndex != -1) {
            actions.getOrNull(authActionIndex + 1)?.let {
                actionDispatcher.dispatchInContext(
                    context,
                    authorizationRequiredActionFactory.create(it)
                )
                return
            }
        }

        val title = menuItem.title
        // Every action is dispatched in order, and listed types log a stop event per action. Items
        // of kind qr-reader with other types log a start event instead.
        actions.forEach { action ->
            when (action.type) {
                ActionType.MAIN_WEB_VIEW,
                ActionType.WEB_VIEW_NAVIGATION,
                ActionType.FULL_SCREEN_WEB_VIEW_NAVIGATION,
                ActionType.FEEDBACK,
                ActionType.NATIVE_NAVIGATION,
                ActionType.CONTACT,
                ActionType.FIND_STORE,
                ActionType.AUTHORIZATION_REQUIRED -> {
                    analytics.onStopped(title)
                }
                else -> {
                    if (menuItem.kind() == "qr-reader") {
                        analytics.onStarted(menuItem.title)
                    }
                }
            }
            actionDispatcher.dispatchInContext(context, action)
        }
    }

    override fun publishMessage(menuAction: ItemPair) {
        // The topic comes from the parent item and the message from the child. A missing value
        // stays null through escapeJs, and String.format prints it as the text null.
        val topic = menuAction.parentItem.data["topic"] as String?
        val childItem = menuAction.item
        val message = childItem.data["value"] as String?
        val publishExpression =
            String.format("window.WH.messageBus.publish('%s', '%s');", escapeJs(topic), escapeJs(message))
        // Cast back to the concrete type because encodeValue is called on UriUtils, not on the
        // UriBuilder field type.
        val encodedExpression = (uriWrapper as UriUtils).encodeValue(publishExpression)
        val url = "whNative://messageBus/publish?js=$encodedExpression"
        val title = childItem.title
        analytics.onStopped(title)
        val exposedAction = ExposedAction(ExposedAction.ExposedActionSpec().apply {
            type = ActionType.PUBLISH_MESSAGE
            target = url
        })
        // Uses dispatch, which takes no context, unlike the other dispatch calls here.
        actionDispatcher.dispatch(exposedAction)
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the added escape characters are not
     * doubled again. For example, it's becomes it\'s inside the single-quoted JavaScript string.
     */
    private fun escapeJs(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("'", "\\'")
}
