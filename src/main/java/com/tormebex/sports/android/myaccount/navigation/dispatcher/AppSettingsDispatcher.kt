/*
 * Handles the journey with id APP_PERMISSIONS by opening the system settings details screen for
 * the running app, and passes every other action to the next dispatcher in the chain.
 */
package com.tormebex.sports.android.myaccount.navigation.dispatcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.tormebex.myaccount.arch.model.JourneyId

import analytics.MyAccountAnalytics
import navigation2.NavigableAction

class AppSettingsDispatcher(
    private val context: Context,
    myAccountAnalytics: MyAccountAnalytics,
    nextDispatcher: CloseDispatcher?
) :
    BaseUserActionDispatcher<NavigableAction.JourneyAction>(myAccountAnalytics, nextDispatcher) {
    override fun canHandle(action: NavigableAction): Boolean {
        return action is NavigableAction.JourneyAction && action.id == JourneyId.APP_PERMISSIONS
    }

    override fun handle(action: NavigableAction.JourneyAction) {
        val intent = Intent().apply {
            setAppSettingsIntent()
            // The settings screen picks the app from a package-scheme URI, so a package name such
            // as com.example.app becomes package:com.example.app.
            setData(getPackageSchemeUri())
        }
        context.startActivity(intent)
    }

    private fun Intent.setAppSettingsIntent() {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    }

    private fun getPackageSchemeUri(): Uri {
        return Uri.fromParts("package", context.packageName, null)
    }
}
