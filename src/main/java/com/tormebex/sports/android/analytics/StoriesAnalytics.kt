/*
 * Reports story group opens, story views, call-to-action taps, empty content and load failures as
 * internal "Stories" events. Each event is sent to the FlowObserver. Opens are checked against the
 * segmentPages map, which turns a source segment into a page label. Other events skip that check
 * and replace null ids with empty strings.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import android.util.Log
import app.events.EventFactory
import app.flow.FlowObserver
import stories.StorylyAnalytics

class StoriesAnalytics(
    private val eventTracker: FlowObserver,
) : StorylyAnalytics {

    override fun trackStoryGroupOpened(
        sourceSegment: String,
        groupId: String?,
    ) {
        // A segment missing from segmentPages, or one that maps to an empty label, only logs an
        // error and sends no event.
        if (segmentPages[sourceSegment].isNullOrEmpty())
            Log.e(StoriesAnalytics::class.java.simpleName, "Segmentation source not supported")
        else {
            CachedEvent(
                CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("Stories")).apply {
                    add("Opened", "Action")
                    // Sends the mapped label, not the raw segment. For example,
                    // "racingmeetingspage" is reported as "horseracingpage".
                    add(segmentPages[sourceSegment] ?: "", "Source")
                    add(groupId ?: "", "GroupId")
                }
            ).also {
                eventTracker.observe(it)
            }
        }
    }

    override fun trackStoryViewed(storyId: String?, groupId: String?) {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("Stories")).apply {
                add("StoryViewed", "Action")
                add(storyId ?: "", "StoryId")
                add(groupId ?: "", "GroupId")
            }
        ).also {
            eventTracker.observe(it)
        }
    }

    override fun trackStoryCtaTapped(uri: String) {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("Stories")).apply {
                add("StoryCTATapped", "Action")
                add(uri, "URL")
            }
        ).also {
            eventTracker.observe(it)
        }
    }

    override fun trackNoContentToDisplay() {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("Stories")).apply {
                // This event uses a "Status" field, unlike the "Action" field in the other events.
                add("NoContentToDisplay", "Status")
            }
        ).also {
            eventTracker.observe(it)
        }
    }

    override fun trackFailedToLoad() {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("Stories")).apply {
                // Failures are recorded under an "Error" field rather than "Action".
                add("FailedToLoad", "Error")
            }
        ).also {
            eventTracker.observe(it)
        }
    }

    companion object {
        /**
         * Only these three segment keys are accepted by trackStoryGroupOpened. A key that is added
         * here with an empty value would still be rejected.
         */
        val segmentPages = mapOf(
            "homepage" to "homepage",
            "racingmeetingspage" to "horseracingpage",
            "footballmainpage" to  "footballmainpage",
            )
    }
}
