package appdata

import appcontext.AppContextHolder

/**
 * The installed app's identity, for the registration page's context: its package, label, version
 * and product.
 */
class AppDataProvider {
    private val application get() = AppContextHolder.application

    fun getAppId(): String = application.packageName

    fun getAppName(): String = application.applicationInfo.loadLabel(application.packageManager).toString()

    fun getAppVersion(): String =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()

    fun getProductName(): String = "Sportsbook"
}
