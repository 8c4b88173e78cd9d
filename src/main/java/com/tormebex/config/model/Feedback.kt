/*
 * Gson-mapped feedback settings: an app id, two form ids and three flags, each read from the JSON
 * key of the same name.
 */
package com.tormebex.config.model

import com.google.gson.annotations.SerializedName

data class Feedback(
    @SerializedName("debugEnabled") val debugEnabled: Boolean,
    @SerializedName("appId") val appId: String,
    @SerializedName("sideMenuFormId") val sideMenuFormId: String,
    @SerializedName("rateMyAppFormId") val rateMyAppFormId: String,
    @SerializedName("footerLogoClickableEnabled") val footerLogoClickableEnabled: Boolean,
    @SerializedName("sendingTelemetryDataEnabled") val sendingTelemetryDataEnabled: Boolean
) {
    /**
     * Supplies the values AppConfig2.getFeedback uses when the feedback section is missing: every
     * flag false and every string empty.
     */
    class Builder {
        var debugEnabled: Boolean = false
        var appId: String = ""
        var sideMenuFormId: String = ""
        var rateMyAppFormId: String = ""
        var footerLogoClickableEnabled: Boolean = false
        var sendingTelemetryDataEnabled: Boolean = false
    }
}
