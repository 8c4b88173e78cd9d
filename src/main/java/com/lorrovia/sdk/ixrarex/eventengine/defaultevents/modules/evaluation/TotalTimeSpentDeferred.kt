package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation

import kotlinx.coroutines.flow.first

// Seconds elapsed since the stored start time
internal suspend fun TimeSpentEvaluation.totalTimeSpentDeferred(): Long {
    val startTime = startTimeSource.getStartTime().first()
    // Integer division drops partial seconds: 2,500 ms gives 2.
    return System.currentTimeMillis().minus(startTime).div(1000)
}
