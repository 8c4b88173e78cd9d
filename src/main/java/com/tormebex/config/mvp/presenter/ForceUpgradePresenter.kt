/*
 * Downloads an update APK off the main thread and reports the result to the view. The app URL and
 * update message are read from the config provider once, at construction. downloadApk downloads on
 * the default dispatcher, then on the main dispatcher sets downloadComplete and calls either
 * showDownloadComplete or showReadyToDownload with the update text.
 */
package com.tormebex.config.mvp.presenter

import com.tormebex.config.downloader.FileApkRepository
import com.tormebex.config.downloader.NetworkApkDownloader
import timestamp.CurrentTimestampProvider
import app.dispatch2.DispatcherProvider
import forceupgrade.ExternalEvent
import appconfig.ConfigProvider
import prefs.UpdateCheckPreferences
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForceUpgradePresenter(
    private val view: ExternalEvent,
    private val configProvider: ConfigProvider,
    private val forceAppUpgradeRepository: UpdateCheckPreferences,
    private val timestampProvider: CurrentTimestampProvider,
    private val apkDownloader: NetworkApkDownloader,
    private val apkRepository: FileApkRepository,
    private val coroutineContextProvider: DispatcherProvider = DispatcherProvider.DefaultDispatcherProvider()
) {

    private val appProvider = configProvider.smartUpdate.appProvider

    /**
     * A nagUpdate value of exactly "true" selects the view's default text; any other string, such
     * as "Please update", is used as the message itself.
     */
    private val updateText =
        configProvider.smartUpdate.nagUpdate.let {
            if (it == "true")
                view.getDefaultUpdateText()
            else
                it
        }

    var downloadComplete = false
    var upgradeRequired = false

    fun downloadApk() {
        GlobalScope.launch(coroutineContextProvider.getMainDispatcher()) {
            // withContext suspends this coroutine until the download returns, so the view calls
            // below run only afterwards, back on the main dispatcher.
            val downloaded = withContext(coroutineContextProvider.getDefaultDispatcher()) {
                apkDownloader.downloadApk(appProvider.getAppUrl())
            }

            if (downloaded) {
                downloadComplete = true
                view.showDownloadComplete()
            } else {
                view.showReadyToDownload(updateText)
            }
        }
    }
}
