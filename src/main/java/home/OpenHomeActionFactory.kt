package home

import app.navigation.target.NavigationTarget
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import provider.ActionProvider

/**
 * Makes the action that opens the home screen: with a url target the home screen loads that page,
 * otherwise its start page.
 */
class OpenHomeActionFactory @JvmOverloads constructor(
    private val url: String = "whNative://main",
    private val type: ActionType = ActionType.MAIN_WEB_VIEW
) : ActionProvider<NavigationTarget, ExposedAction> {

    override fun create(fromObject: NavigationTarget): ExposedAction =
        ExposedAction(ExposedAction.ExposedActionSpec().also {
            it.type = type
            it.target = if (fromObject is NavigationTarget.Url) "$url?url=${fromObject.url}" else url
        })
}
