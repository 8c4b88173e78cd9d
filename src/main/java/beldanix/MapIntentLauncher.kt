package beldanix

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.geo2.ObroRenConfiguration
import com.tormebex.sports.android.obroren.receiver.MapIntentPickerResultReceiver
import error.ErrorReporter
import java.util.IllegalFormatException
import storefinder.ChosenPackageStore

/**
 * Request code for the chooser callback; with FLAG_UPDATE_CURRENT each launch reuses and updates
 * the same PendingIntent.
 */
private const val MAP_INTENT_RESULT_CODE = 5
private const val ERROR_INTENT_LAUNCHING = "Error resolving intent for launching a map app"
private const val ERROR_MAP_FORMATTING = "Error occurred while formatting map query"

/**
 * Handles launching intents to open a map app for a location
 *
 * @param configuration configuration for shop locator, holds map query templates to be used
 * @param errorReporter error reporter used to report exceptions thrown while launching
 * @param obroRenAnalytics analytics logging util for sending map app analytics
 */
class MapIntentLauncher(
    private val configuration: ObroRenConfiguration,
    private val errorReporter: ErrorReporter,
    private val obroRenAnalytics: ChosenPackageStore,
) {

    /**
     * Creates the map app intent for opening the location's destination in a map given
     * its latitude and longitude
     *
     * @param latitude latitude value of the shop locator location
     * @param longitude longitude value of the shop locator location
     * @param mapUrlTemplate format template for the map query
     * @return an map app intent to display a location in a map
     */
    private fun createMapIntent(latitude: Double, longitude: Double, mapUrlTemplate: String): Intent {
        // The template takes latitude then longitude, e.g. "%s,%s" with 51.5 and -0.1 gives
        // "51.5,-0.1". Mismatched specifiers throw IllegalFormatException, which launchMapApp
        // reports.
        val mapQuery = String.format(mapUrlTemplate, latitude, longitude)
        val uri = Uri.parse(mapQuery)

        return Intent(Intent.ACTION_VIEW, uri)
    }

    /**
     * Launches the intent to open a native map app, or a browser-based map app if no native
     * app can handle the location
     *
     * @param context contextWrapper from the calling fragment, used to start the intent
     *  to open a native/browser-based map app location
     * @param latitude location's value of latitude
     * @param longitude location's value of longitude
     */
    fun launchMapApp(context: ContextWrapper, latitude: Double, longitude: Double) {
        val templates = configuration.mapAppQueryTemplates

        // These two failures are reported rather than propagated to the caller.
        try {
            var mapIntent = createMapIntent(latitude, longitude, templates.nativeMapQueryTemplate)

            // The native template is used only if an installed activity resolves it; otherwise the
            // web template is opened instead.
            if (mapIntent.resolveActivity(context.packageManager) != null) {
                launchIntent(context, mapIntent)
            } else {
                mapIntent = createMapIntent(latitude, longitude, templates.webMapQueryTemplate)

                launchIntent(context, mapIntent)
            }
        } catch (e: ActivityNotFoundException) {
            errorReporter.report(ERROR_INTENT_LAUNCHING, e)
        } catch (e: IllegalFormatException) {
            errorReporter.report(ERROR_MAP_FORMATTING, e)
        }
    }

    /**
     * Launches intent for opening a native/browser based map app for a shop location
     *
     * @param contextWrapper context wrapper for launching the intent
     * @param intent the intent to be launched
     */
    private fun launchIntent(contextWrapper: ContextWrapper, intent: Intent) {
        // Package names of every activity able to handle the intent; entries without activityInfo
        // are dropped.
        val filteredResults = contextWrapper.packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .map { it.activityInfo?.packageName }
            .filterNotNull()

        // With more than one handler a chooser is shown and the chosen app is reported later
        // through the broadcast receiver.
        val prefillAnalyticsApp = when (filteredResults.size > 1) {
            true -> {
                obroRenAnalytics.trackMapAlert()

                // FLAG_MUTABLE lets the system fill in the chosen component when the callback
                // fires.
                val callback = PendingIntent.getBroadcast(
                    contextWrapper,
                    MAP_INTENT_RESULT_CODE,
                    Intent(contextWrapper, MapIntentPickerResultReceiver::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                ).intentSender

                Intent.createChooser(intent, "", callback)
            }
            false -> {
                // With no handler an empty name is recorded, and startActivity then throws
                // ActivityNotFoundException, which launchMapApp reports.
                obroRenAnalytics.trackMapSelected(filteredResults.firstOrNull() ?: "")
                intent
            }
        }

        // NEW_TASK is required when starting an activity from a context that is not an Activity.
        contextWrapper.startActivity(prefillAnalyticsApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
