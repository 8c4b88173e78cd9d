package app.tabbar.model

import com.tormebex.config.model.LocalizedString
import com.google.gson.annotations.SerializedName as JsonField

/**
 * JSON model for one tab; note that the key "icon" maps to iconUri.
 */
data class TabBarItemResponse(
    @JsonField("id")
    val id: String,
    @JsonField("title")
    val title: LocalizedString,
    @JsonField("icon")
    val iconUri: String,
    @JsonField("badgeValue")
    val badgeValue: Int,
    @JsonField("enabled")
    val enabled: Boolean,
    @JsonField("visible")
    val visible: Boolean,
    @JsonField("action")
    val action: TabBarItemActionResponse
)
