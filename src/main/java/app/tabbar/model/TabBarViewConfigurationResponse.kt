/*
 * Gson model of the whole tab bar setup: a version number, its items and an exposed reset action.
 */
package app.tabbar.model

import com.tormebex.util.model.ExposedAction
import com.google.gson.annotations.SerializedName

data class TabBarViewConfigurationResponse(
    @SerializedName("versionNumber")
    val versionNumber: Int,
    @SerializedName("tabBarItems")
    val tabBarItems: List<TabBarItemResponse>,
    @SerializedName("resetAction")
    val resetAction: ExposedAction
)
