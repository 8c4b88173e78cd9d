/*
 * Serves the widget's list from the repository's stored events, filtered against the timestamp
 * source and converted to display rows in stored order. Because the repository returns an empty
 * list when a read fails, the widget list is then empty too.
 */
package com.tormebex.racing.elvonix

import com.tormebex.racing.api.model.RaceEvent

import com.tormebex.common.util.Converter
import race.Race as NextOffItem
import timestamp.TimestampSource as TimestampProvider
import timestamp.TimestampSource

class UpcomingElvoNixProvider(
        elvoNixRepository: ElvoNixRepository,
        elvoNixConverter: ElvoNixConverter,
        timestampProvider: TimestampProvider
) : ElvoNixCache {

    private val elvoNixRepository: ElvoNixListener = elvoNixRepository
    private val elvoNixConverter: Converter<RaceEvent, NextOffItem> = elvoNixConverter
    /**
     * The filter reads this once per event, so the cutoff can move slightly within one snapshot.
     */
    private val timestampProvider: TimestampSource = timestampProvider

    // At most four races that have not started yet.
    override fun snapshot(): ArrayList<NextOffItem> =
        elvoNixRepository.getRaceEvents()
                .filter { it.startTimeUTC > timestampProvider.currentTimestamp() }
                .take(4)
                .mapNotNullTo(ArrayList()) { elvoNixConverter.convert(it) }
}
