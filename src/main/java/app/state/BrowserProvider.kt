/*
 * Supplies browser details from the package manager: the title is the version of the current
 * WebView package, the items are every activity that can view an http link, and the link is the
 * first default handler. Each resolved activity becomes a BrowserAppInfo built from its label,
 * package name and version.
 */
package app.state

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import core.util.BrowserAppInfo

class BrowserProvider(application: Application) : MenuItemData {
    private val context = application

    /**
     * Null when no WebView package is reported.
     */
    override fun getTitle(): String? =
        WebView.getCurrentWebViewPackage()?.run {
            context.packageManager.getPackageInfo(packageName, 0).versionName
        }

    override fun getItems(): ArrayList<BrowserAppInfo> =
        queryBrowsers(PackageManager.MATCH_ALL)

    /**
     * MATCH_DEFAULT_ONLY keeps only default-category handlers; null when none resolve.
     */
    override fun getLink(): BrowserAppInfo? =
        queryBrowsers(PackageManager.MATCH_DEFAULT_ONLY).firstOrNull()

    @SuppressLint("QueryPermissionsNeeded")
    private fun queryBrowsers(flags: Int): ArrayList<BrowserAppInfo> {
        val packageManager = context.packageManager
        // A plain http view intent identifies apps able to act as browsers.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"))
        val list = packageManager.queryIntentActivities(browserIntent, flags)

        return ArrayList<BrowserAppInfo>().apply {
            list.forEach {
                val packageName = it.activityInfo?.packageName
                val packageInfo = it.activityInfo?.run {
                    packageName?.run {
                        val packageInfo = packageManager.getPackageInfo(this, 0)
                        val applicationInfo = packageManager.getApplicationInfo(this, 0)
                        BrowserAppInfo(
                            packageManager.getApplicationLabel(applicationInfo).toString(),
                            this,
                            packageInfo.versionName ?: ""
                        )
                    }
                }

                // Entries without activity info or package name are skipped.
                packageInfo?.let { browser ->
                    add(browser)
                }
            }
        }
    }
}
