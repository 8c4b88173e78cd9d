/*
 * Counts evaluations per campaign and row as a string in DefaultEventDao; getOccurrence reads,
 * stores one more, and returns the new count on the IO dispatcher.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation

import com.lorrovia.sdk.ixrarex.db.campaign.defaultevent.DefaultEventDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import systemevents.SystemEventData

internal class OccurrenceEvaluation(
    val campaignId: String,
    systemEventData: SystemEventData,
    private val defaultEventDao: DefaultEventDao,
    private val coroutineScope: CoroutineScope
) : Evaluation {

    suspend fun getOccurrence(rowNumber: Int): Int {
        return coroutineScope.async(Dispatchers.IO) {
            val key = "Occurrence:$campaignId$rowNumber"
            // A missing value counts as 0, so the first call stores and returns 1, and a stored
            // "4" gives 5.
            val occurrence = defaultEventDao.getValue(key).first()?.toInt() ?: 0
            defaultEventDao.setValue(key, "${occurrence + 1}", true).first()
            occurrence + 1
        }.await()
    }
}
