/*
 * Gson model of one tab bar entry: id, localized title, icon address from the icon key, badge
 * count, enabled and visible flags, and its action.
 */
package app.tabbar.model

import com.tormebex.config.model.LocalizedString
import com.google.gson.annotations.SerializedName

data class TabBarItemResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: LocalizedString,
    @SerializedName("icon")
    val iconUri: String,
    @SerializedName("badgeValue")
    val badgeValue: Int,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("visible")
    val visible: Boolean,
    @SerializedName("action")
    val action: TabBarItemActionResponse
)
