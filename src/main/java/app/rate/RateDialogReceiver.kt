/*
 * Shows a rate-the-app dialog when a broadcast arrives and the rate conditions hold. The init
 * block builds a VersionValidator from preferences, a repository and the shared config, and passes
 * this object as the settings that later receive showRateDialog. onReceive checks that the feature
 * is enabled and that enough events exist, refreshes the version provider, asks the validator's
 * settings to show the dialog and then resets the repository.
 */
package app.rate

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.log.ExposedActionConfig
import app.log.LoggerHolder
import app.rating.RateAppDialog
import app.version.VersionValidator
import com.tormebex.sports.android.R
import host.HostActivity
import java.lang.ref.WeakReference
import preferences.WhPreferencesProvider
import rateapp2.AppVersionProviderSdk
import rateapp2.RateAppPreferences
import repository.Repository
import timestamp.CurrentTimestampProvider

class RateDialogReceiver(activity: Activity) : BroadcastReceiver(), SettingsRepository {
    /**
     * The weak reference lets the activity be collected, and showRateDialog then does nothing.
     */
    private val activityReference: WeakReference<Activity> = WeakReference(activity)
    private val rateController: VersionValidator

    override fun showRateDialog(fixed: Boolean) {
        val activity = activityReference.get()
        if (activity != null) {
            // The cast throws ClassCastException if the held activity is not a HostActivity.
            val hostActivity: FragmentActivity = activity as HostActivity
            val title = activity.getString(R.string.rate_title)
            val description = activity.getString(R.string.rate_description)
            val dialog = RateAppDialog()
            val arguments = Bundle()
            arguments.putString("extraDialogTitle", title)
            arguments.putString("extraDialogDescription", description)
            // With fixed set to true, the dismiss option is hidden. From onReceive, fixed is true
            // exactly when the build is not a Google Play build.
            arguments.putBoolean("extraShowDismiss", !fixed)
            dialog.arguments = arguments
            dialog.isCancelable = true
            dialog.show(hostActivity.supportFragmentManager, "APP_RATE_DIALOG")
        }
    }

    init {
        val preferences: RateAppPreferences =
            RateAppPreferences(WhPreferencesProvider.whPreferences())
        val repository: Repository = Repository(
            RateAppPreferences(WhPreferencesProvider.whPreferences()),
            CurrentTimestampProvider(),
            ExposedActionConfig.config
        )

        rateController = VersionValidator(
            this,
            preferences,
            repository,
            ExposedActionConfig.config,
            LoggerHolder.logger
        )

        // Only non-Google-Play builds with showAgainOnUpdates set the ask-for-rate flag at
        // construction.
        if (ExposedActionConfig.config.showAgainOnUpdates) {
            if (!rateController.isGooglePlayBuild) {
                preferences.setShouldAskForRate(true)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (rateController.config.isFeatureEnabled && rateController.repository.hasEnoughEvents()) {
            val isGooglePlayBuild = rateController.isGooglePlayBuild
            val appVersionProvider: AppVersionProviderSdk = rateController.appVersionProvider
            appVersionProvider.refresh()

            if (!isGooglePlayBuild) {
                rateController.versionLogger.version()
                // Non-Google-Play builds log the version and store a fixed Play Store version
                // string on the provider.
                appVersionProvider.setPlayStoreVersion("4.6.1_GP")
            }

            rateController.settings.showRateDialog(!isGooglePlayBuild)
            // The reset only happens on the branch that requested the dialog, so broadcasts that
            // fail the check leave the state untouched.
            rateController.repository.resetState()
        }
    }
}
