/*
 * Sets up the push notification SDK and publishes its manager instance. install first sets the
 * analytics tracker on Analytics. It then launches AirshipManager with the default and in-app
 * configuration and assigns the resulting instance to PushNotificationProviderHolder.
 */
package com.tormebex.sports.config.modules

import app.airship.AirshipManager
import app.push2.UrbanAirshipConfig
import app.push2.UrbanAirshipInAppConfig
import android.content.Context
import android.util.Log
import appconfig.ConfigProvider
import com.tormebex.nsdk.analytics.Analytics
import app.analytics2.PushMessageTracker as PushAnalyticsTracker
import zenvalix.PushTemplateProvider
import inbox.analytics.AnalyticsTracker as PushTracker

class UrbanAirshipConfigModule(private val context: Context, pushAnalyticsTracker: PushAnalyticsTracker) : ModuleInstaller {

    private val pushAnalytics: PushTracker = pushAnalyticsTracker

    override fun install(configProvider: ConfigProvider) {

        Analytics.tracker = pushAnalytics

        try {
            AirshipManager.Launcher.initialize(context, UrbanAirshipConfig(), UrbanAirshipInAppConfig(PushTemplateProvider()))
            PushNotificationProviderHolder.provider = AirshipManager.instance ?: throw IllegalStateException("Urban Airship is not initialized")
        } catch (e: IllegalStateException) {
            Log.e(UrbanAirshipConfigModule::class.java.simpleName, "Already initialized")
        }
    }
}
