/*
 * Supplies the rows of the race widget's list. onGetViewFactory builds a fresh factory on each
 * request, reading next_offs.json through a file repository and serializer into Response. That
 * data passes through ElvoNixRepository and ElvoNixConverter along with a current timestamp
 * provider. The factory takes a snapshot on each data-set change and renders a fixed number of
 * rows from it.
 */
package com.tormebex.racing

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import appcontext.AppContextHolder
import com.tormebex.racing.api.model.Response
import com.tormebex.racing.elvonix.ElvoNixConverter
import com.tormebex.racing.elvonix.ElvoNixRepository
import com.tormebex.racing.elvonix.UpcomingElvoNixProvider
import com.tormebex.sports.android.R
import json.Json
import race.Race as NextOffItem
import app.config6.AppProviders
import serialization2.MappedFileSerializer
import app.storage.FileRepository
import timestamp.CurrentTimestampProvider

class BridaTorWidgetService : RemoteViewsService() {

    class ElvoNixViewsFactory(
        private val context: Context,
        private val elvoNixProvider: UpcomingElvoNixProvider,
    ) : RemoteViewsFactory {
        override fun onCreate() {
            // Empty
        }

        override fun onDataSetChanged() {
            // Called by the system before rows are rebuilt; replacing the list here is the only
            // way new data reaches getViewAt.
            races = elvoNixProvider.snapshot()
        }

        override fun onDestroy() {
            // Empty
        }

        /**
         * Always four rows, whatever the snapshot holds; positions with no race show a
         * placeholder.
         */
        override fun getCount() = 4

        override fun getViewAt(position: Int) = RemoteViews(
            context.packageName, R.layout.horse_racing_widget_item
        ).apply {
            // With two races, positions 2 and 3 get null here and take the No race branch.
            val race = races.getOrNull(position)
            if (race != null) {
                val upcomingRace = races[position]

                setTextViewText(R.id.raceTitle, upcomingRace.title)
                setTextViewText(R.id.raceDescription, upcomingRace.description)
                setTextViewText(R.id.raceName, upcomingRace.name)

                // The key must match the one BridaTorWidgetProvider reads for ITEM_ACTION.
                setOnClickFillInIntent(R.id.raceRoot, Intent().apply {
                    putExtra("EXTRA_RACE_EVENT_ID", race.id)
                })
            } else {
                setTextViewText(R.id.raceTitle, "No race")
            }
        }

        /**
         * Null lets the system use its default loading view.
         */
        override fun getLoadingView(): RemoteViews? = null

        override fun getViewTypeCount() = 1

        /**
         * Ids are positions, so a row keeps its id even when a different race moves into it.
         */
        override fun getItemId(position: Int) = position.toLong()

        override fun hasStableIds() = true

        /**
         * Empty until the first onDataSetChanged, so rows drawn before then show the placeholder.
         */
        private var races: List<NextOffItem> = emptyList()
    }

    /**
     * The intent is not read, so every widget gets the same data file.
     */
    override fun onGetViewFactory(intent: Intent) =
        ElvoNixViewsFactory(
            applicationContext,
            UpcomingElvoNixProvider(
                ElvoNixRepository(
                    FileRepository(
                        AppContextHolder.application,
                        "next_offs.json",
                        MappedFileSerializer(
                            Json.jsonMapper(),
                            Response::class.java,
                            AppProviders.provider
                        )
                    )
                ),
                ElvoNixConverter(),
                CurrentTimestampProvider()
            )
        )
}
