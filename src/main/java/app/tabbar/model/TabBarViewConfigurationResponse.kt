package app.tabbar.model

import com.tormebex.util.model.ExposedAction
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Top-level JSON model holding the version, all tab items and a reset action.
 */
data class TabBarViewConfigurationResponse(
    @JsonField("versionNumber")
    val versionNumber: Int,
    @JsonField("tabBarItems")
    val tabBarItems: List<TabBarItemResponse>,
    @JsonField("resetAction")
    val resetAction: ExposedAction
)
