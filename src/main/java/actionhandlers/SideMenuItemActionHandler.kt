package actionhandlers

import android.content.Context
import app.dispatch.ActionDispatcher
import app.uri.UriUtils
import callbacks.ValueListener
import com.tormebex.util.model.ExposedAction

/**
 * SIDE_MENU_ITEM (`whNative://sideMenuItem?value=<item value>`): hands the item's value to the
 * screen that shows the side menu, which selects the item.
 */
class SideMenuItemActionHandler(
    private val uriWrapper: UriUtils,
    private val callback: ValueListener<String>
) : ActionDispatcher {

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        val target = action.target ?: return
        uriWrapper.readQueryParameter(target, "value")?.let(callback::accept)
    }
}
