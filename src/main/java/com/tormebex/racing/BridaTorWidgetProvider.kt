/*
 * Drives the home-screen race widget. Placing the first instance records a setup event and starts
 * periodic background work. Each update binds the list to BridaTorWidgetService and wires the
 * refresh button and row clicks to broadcasts back to this class. onReceive handles those
 * broadcasts either by blanking the list and reloading data, or by opening a race card deep link.
 * Removing the last instance cancels the periodic work.
 */
package com.tormebex.racing

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.tormebex.sports.android.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.elvonix.ElvoNixUpdaterFactory
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.BridaTorWidgetAnalytics
import com.tormebex.racing.elvonix.ElvoNixWorker as BridaTorWidgetWorker

class BridaTorWidgetProvider : AppWidgetProvider() {

    /**
     * Background scope for refresh loads. SupervisorJob keeps one failed load from cancelling the
     * scope for later launches, and the IO dispatcher keeps the load off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        // Both actions use request code 0. They still get separate PendingIntents because intent
        // matching compares the action. FLAG_UPDATE_CURRENT replaces the extras of an existing
        // match.
        fun createBroadcastPendingIntent(context: Context, action: String) = run {
            var flags = PendingIntent.FLAG_UPDATE_CURRENT
            // From Android 12 a mutability flag is required, and it must be mutable so the item
            // template can receive each row's fill-in extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = flags or PendingIntent.FLAG_MUTABLE
            }

            val intent = Intent(context, BridaTorWidgetProvider::class.java)
            intent.action = action

            PendingIntent.getBroadcast(context, 0, intent, flags)
        }
    }


    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        context?.let {
            // The name must match the one enqueued in onEnabled, or the periodic work keeps
            // running with no widget left.
            WorkManager.getInstance(it).cancelUniqueWork("NEXT_OFFS_WORKER")
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // the first widget placed: the widget's setup event
        BridaTorWidgetAnalytics(ComponentHolder.defaultComponent).trackBridaTorWidgetSetup()

        BridaTorWidgetWorker.scheduleWork()

        context?.let {
            val workRequest =
                PeriodicWorkRequestBuilder<BridaTorWidgetWorker>(bridaTorWidgetConfiguration.nextOffDataRefreshInMinutes, TimeUnit.MINUTES)
                    .build()

            // KEEP leaves an already-enqueued worker with this name untouched, so enabling again
            // neither resets its schedule nor creates a duplicate.
            WorkManager.getInstance(it).enqueueUniquePeriodicWork(
                "NEXT_OFFS_WORKER", ExistingPeriodicWorkPolicy.KEEP, workRequest
            )
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.example.racing.REFRESH_ACTION") {
            context?.let {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val views = RemoteViews(context.packageName, R.layout.horse_racing_widget)

                // Showing the empty view and hiding the list gives feedback while the load runs.
                // partiallyUpdateAppWidget merges just these two changes, keeping the adapter and
                // click wiring set in onUpdate.
                views.setViewVisibility(R.id.empty, View.VISIBLE)
                views.setViewVisibility(R.id.racesList, View.INVISIBLE)

                val componentName = ComponentName(context, BridaTorWidgetProvider::class.java)
                appWidgetManager.partiallyUpdateAppWidget(
                    appWidgetManager.getAppWidgetIds(
                        componentName
                    ), views
                )
                // The load runs asynchronously, so onReceive returns before it finishes.
                scope.launch {
                    ElvoNixUpdaterFactory.createUpdater().load(it)
                }
            }

        }
        if (intent?.action == "com.example.racing.ITEM_ACTION") {
            context?.let {
                // A click without this extra is ignored.
                val eventId = intent.getStringExtra("EXTRA_RACE_EVENT_ID")

                if (eventId != null) {
                    // For event id 42 this appends /42 to the configured race card URI.
                    val deepLinkUrl = bridaTorWidgetConfiguration.raceCardUri + "/" + eventId

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl))
                    // NEW_TASK is required because the context belongs to a broadcast receiver,
                    // not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("racingWidget", true)
                    context.startActivity(intent)
                }
            }
        }
        // Lets the base class dispatch the standard widget broadcasts to onUpdate, onEnabled and
        // onDisabled; the custom actions pass through it unhandled.
        super.onReceive(context, intent)
    }


    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?,
    ) {
        appWidgetIds?.forEach { appWidgetId ->
            val views = RemoteViews(context.packageName, R.layout.horse_racing_widget)
            val intent = Intent(context, BridaTorWidgetService::class.java)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Extras are ignored when intents are compared, so putting the intent's own URI in its
            // data makes each widget id's intent distinct and gives each widget its own view
            // factory.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            views.setRemoteAdapter(R.id.racesList, intent)
            // Shown in place of the list when the adapter reports no items.
            views.setEmptyView(R.id.racesList, R.id.empty)
            views.setOnClickPendingIntent(
                R.id.btn_refresh,
                createBroadcastPendingIntent(context, "com.example.racing.REFRESH_ACTION")
            )
            // Template for row clicks: the system merges each row's fill-in intent, carrying the
            // race id, into this ITEM_ACTION broadcast.
            views.setPendingIntentTemplate(
                R.id.racesList,
                createBroadcastPendingIntent(context, "com.example.racing.ITEM_ACTION")
            )

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
