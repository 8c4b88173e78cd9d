package rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * This is not a data class because the three fixed properties in the body must also take part in
 * equals, hashCode and toString.
 */
class RspContext(
        @b_2("AppID") val appId: String,
        @b_2("AppName") val appName: String,
        @b_2("AppVersion") val appVersion: String,
        @b_2("AppUserId") val appUserId: String,
        @b_2("LandingDocumentationLocation") val landingDocumentationLocation: String,
        @b_2("PageTitle") val pageTitle: String,
        @b_2("SiteLanguage") val siteLanguage: String,
        @b_2("ProductContext") val productContext: String
) {
    /**
     * These three values are the same on every instance. They never tell two instances apart, but
     * equality still covers them.
     */
    @b_2("UserStatus") val userStatus: String = "Non-Customer"
    @b_2("ApplicationType") val applicationType: String = "App"
    @b_2("LoginStatus") val loginStatus: String = "Not Logged In"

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
     * Folds the fields in a fixed order with multiplier 31. Two fields: 31 * h(appId) +
     * h(appName). Any field added to equals must also be added here.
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

    override fun toString(): String {
        return "RspContext(appId=$appId, appName=$appName, appVersion=$appVersion, " +
                "appUserId=$appUserId, landingDocumentationLocation=$landingDocumentationLocation, " +
                "pageTitle=$pageTitle, siteLanguage=$siteLanguage, userStatus=$userStatus, " +
                "applicationType=$applicationType, loginStatus=$loginStatus, " +
                "productContext=$productContext)"
    }
}
