/*
 * Decides per campaign and row whether the first-launch condition still holds by keeping a flag in
 * DefaultEventDao. isFirstLaunch reads and writes on the IO dispatcher inside the supplied scope,
 * and callers suspend until both finish.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation

import com.lorrovia.sdk.ixrarex.db.campaign.defaultevent.DefaultEventDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import systemevents.SystemEventData

internal class FirstLaunchEvaluation(
    private val campaignId: String,
    systemEventData: SystemEventData,
    private val defaultEventDao: DefaultEventDao,
    private val coroutineScope: CoroutineScope
) : Evaluation {

    suspend fun isFirstLaunch(rowNumber: Int): Boolean {
        return coroutineScope.async(Dispatchers.IO) {
            val key = "FirstLaunch:$campaignId$rowNumber"
            // No stored value means this is the first launch
            val firstLaunch = defaultEventDao.getValue(key).first()?.toBoolean() != false
            // Because false is stored before returning, only the first call for a key returns
            // true.
            defaultEventDao.setValue(key, false.toString(), true).first()
            firstLaunch
        }.await()
    }
}
