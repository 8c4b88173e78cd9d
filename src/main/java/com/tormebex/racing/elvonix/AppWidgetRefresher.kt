package com.tormebex.racing.elvonix

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

import com.tormebex.racing.BridaTorWidgetProvider
import com.tormebex.sports.android.R

import provider.ActionProvider
import app.appwidget.AppWidgetManagerFactory

class AppWidgetRefresher(
        appWidgetManagerFactory: AppWidgetManagerFactory
): ElvoNixNotifier {

    private val appWidgetManagerFactory: ActionProvider<Context, AppWidgetManager> =
            appWidgetManagerFactory

    override fun show(context: Context) {
        val appWidgetManager = appWidgetManagerFactory.create(context)
        // Marks racesList stale on every placed BridaTorWidgetProvider instance so its list
        // reloads. With no widgets placed, the id array is empty.
        appWidgetManager.notifyAppWidgetViewDataChanged(
                appWidgetManager.getAppWidgetIds(
                        ComponentName(context, BridaTorWidgetProvider::class.java)
                ),
                R.id.racesList
        )
    }
}
