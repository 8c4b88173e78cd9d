/*
 * Schedules a geo check as a non-waking elapsed-realtime alarm that fires the given PendingIntent
 * one millisecond after the provider's next attempt time, and cancels it through that same
 * PendingIntent.
 */
package app.geo.scheduler

import android.app.AlarmManager
import android.app.PendingIntent
import app.timing.TimestampProvider

class AlarmGeoScheduler(
    private val alarmManager: AlarmManager,
    private val pendingIntent: PendingIntent,
    private val timestampProvider: TimestampProvider,
) : GeoCheckScheduler {
    private val delayMillis = 1L

    override fun schedule() {
        if (delayMillis <= 0L) return
        alarmManager.set(
            AlarmManager.ELAPSED_REALTIME,
            timestampProvider.nextAttemptTime + delayMillis,
            pendingIntent,
        )
    }

    override fun cancel() {
        alarmManager.cancel(pendingIntent)
    }
}
