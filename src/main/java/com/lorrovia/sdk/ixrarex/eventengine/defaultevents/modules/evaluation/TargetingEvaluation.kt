package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation

import com.lorrovia.sdk.ixrarex.db.campaign.defaultevent.DefaultEventDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import systemevents.SystemEventData

internal class TargetingEvaluation(
    private val campaignId: String,
    systemEventData: SystemEventData,
    private val defaultEventDao: DefaultEventDao,
    private val coroutineScope: CoroutineScope
) : Evaluation {

    /**
     * Returns the stored result when present; otherwise rolls once and stores it.
     */
    suspend fun getTargeting(rowNumber: Int, value: Int): Boolean {
        return coroutineScope.async(Dispatchers.IO) {
            val key = "Targeting:$campaignId$rowNumber"
            defaultEventDao.getValue(key).first()?.toBoolean()?.let { return@async it }
            // Targeted when the random roll in 1..100 falls within the configured percentage
            val targeted = value + 1 > (1..100).random()
            defaultEventDao.setValue(key, "$targeted", true).first()
            targeted
        }.await()
    }
}
