package scheduling

import android.app.AlarmManager
import android.app.PendingIntent

/**
 * Sends [pendingIntent] (the fetch-balance broadcast) every [intervalMillis], the first one an
 * interval from now; starting again replaces the alarm.
 */
class SchedulerImpl(
    private val alarmManager: AlarmManager,
    private val intervalMillis: Long,
    private val pendingIntent: PendingIntent,
    private val clock: Clock
) : Scheduler {
    override fun start() {
        alarmManager.setInexactRepeating(
            AlarmManager.RTC, clock.now() + intervalMillis, intervalMillis, pendingIntent
        )
    }
}
