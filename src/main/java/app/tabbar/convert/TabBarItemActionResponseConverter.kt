/*
 * Turns a tab bar item action response into a navigation action wrapped in a Result, using the
 * first listed action for toggles and the first two for select/deselect. A response with no
 * actions, or a select/deselect response with fewer than two, gives a Failure carrying a
 * ConversionException instead of throwing.
 */
package app.tabbar.convert

import app.tabbar.model.TabBarItemActionResponse
import com.tormebex.common.exception.ConversionException
import com.tormebex.common.util.Converter
import com.tormebex.tabbar.data.networking.model.TabBarItemActionType
import core.util.Result
import core.util.Result.Failure
import core.util.Result.Success
import tabbar3.NavigationAction
import tabbar3.TabBarItemSelectDeselectAction
import tabbar3.TabBarItemToggleAction

class TabBarItemActionResponseConverter : Converter<TabBarItemActionResponse, Result<NavigationAction>> {
    override fun convert(value: TabBarItemActionResponse): Result<NavigationAction> {
        return when (val primaryAction = value.actions.firstOrNull()) {
            null -> Failure(ConversionException("The action should contain at least one action"))
            else -> when (value.actionType) {
                // Any actions after the first are ignored for toggles.
                TabBarItemActionType.TOGGLE_ACTION -> Success(TabBarItemToggleAction(primaryAction))

                TabBarItemActionType.SELECT_DESELECT_ACTION -> {
                    // getOrNull keeps a one-element list from throwing, and any entries after the
                    // second are ignored.
                    when (val secondaryAction = value.actions.getOrNull(1)) {
                        null -> Failure(ConversionException("The select / deselect action should contain two actions"))
                        else -> Success(TabBarItemSelectDeselectAction(primaryAction, secondaryAction))
                    }
                }
            }
        }
    }
}
