package app.tabbar.model

import com.tormebex.tabbar.data.networking.model.TabBarItemActionType
import com.tormebex.util.model.ExposedAction
import com.google.gson.annotations.SerializedName as JsonField

/**
 * JSON model pairing an action type with the actions it carries.
 */
data class TabBarItemActionResponse(
    @JsonField("actionType")
    val actionType: TabBarItemActionType,
    @JsonField("actions")
    val actions: List<ExposedAction>
)
