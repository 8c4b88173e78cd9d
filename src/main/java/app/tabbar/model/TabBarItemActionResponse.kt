/*
 * Gson model pairing a tab bar item's action type with its exposed actions, read from the
 * actionType and actions keys.
 */
package app.tabbar.model

import com.tormebex.tabbar.data.networking.model.TabBarItemActionType
import com.tormebex.util.model.ExposedAction
import com.google.gson.annotations.SerializedName

data class TabBarItemActionResponse(
    @SerializedName("actionType")
    val actionType: TabBarItemActionType,
    @SerializedName("actions")
    val actions: List<ExposedAction>
)
