/*
 * Carries app, user and page context that Gson serializes under the capitalized keys in its
 * SerializedName annotations. Eight values come from the constructor and three are fixed in the
 * body, so every constructed instance reports the same user status, application type and login
 * status. It is not a data class, so equals, hashCode and toString are written by hand and each
 * must be updated when a property is added.
 */
package rsp

import com.google.gson.annotations.SerializedName

class RspContext(
        @SerializedName("AppID") val appId: String,
        @SerializedName("AppName") val appName: String,
        @SerializedName("AppVersion") val appVersion: String,
        @SerializedName("AppUserId") val appUserId: String,
        @SerializedName("LandingDocumentationLocation") val landingDocumentationLocation: String,
        @SerializedName("PageTitle") val pageTitle: String,
        @SerializedName("SiteLanguage") val siteLanguage: String,
        @SerializedName("ProductContext") val productContext: String
) {
    /**
     * These are set in the body rather than the constructor, so callers cannot pass them. They are
     * still serialized and take part in equality.
     */
    @SerializedName("UserStatus") val userStatus: String = "Non-Customer"
    @SerializedName("ApplicationType") val applicationType: String = "App"
    @SerializedName("LoginStatus") val loginStatus: String = "Not Logged In"

    /**
     * Compares all eleven properties. Two instances built from the same eight constructor
     * arguments are equal, because the three body values start the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RspContext) return false
        return appId == other.appId
                && appName == other.appName
                && appVersion == other.appVersion
                && appUserId == other.appUserId
                && landingDocumentationLocation == other.landingDocumentationLocation
                && pageTitle == other.pageTitle
                && siteLanguage == other.siteLanguage
                && userStatus == other.userStatus
                && applicationType == other.applicationType
                && loginStatus == other.loginStatus
                && productContext == other.productContext
    }

    /**
     * Folds the same eleven properties as equals, multiplying by 31 at each step. For the first
     * two fields this gives 31 * appId.hashCode() + appName.hashCode(), and any Int overflow
     * wraps.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + appUserId.hashCode()
        result = 31 * result + landingDocumentationLocation.hashCode()
        result = 31 * result + pageTitle.hashCode()
        result = 31 * result + siteLanguage.hashCode()
        result = 31 * result + userStatus.hashCode()
        result = 31 * result + applicationType.hashCode()
        result = 31 * result + loginStatus.hashCode()
        result = 31 * result + productContext.hashCode()
        return result
    }

    /**
     * Lists every property, including the three fixed in the body.
     */
    override fun toString(): String {
        return "RspContext(appId=$appId, appName=$appName, appVersion=$appVersion, " +
                "appUserId=$appUserId, landingDocumentationLocation=$landingDocumentationLocation, " +
                "pageTitle=$pageTitle, siteLanguage=$siteLanguage, userStatus=$userStatus, " +
                "applicationType=$applicationType, loginStatus=$loginStatus, " +
                "productContext=$productContext)"
    }
}
