package com.fentavio.peltedor.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

internal class TimerHandler(private val timer: TickTimer, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        // cancelled and paused are checked while holding the timer's lock.
        synchronized(timer) {
            if (timer.cancelled) {
                return
            }
            val millisLeft = timer.finishTime - SystemClock.elapsedRealtime()
            if (millisLeft <= 0) {
                // No message is rescheduled here, so finishing ends the loop.
                timer.onFinish?.invoke()
            } else if (millisLeft < timer.countDownInterval) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(1), millisLeft)
            } else {
                val lastTickStart = SystemClock.elapsedRealtime()
                // Passes the elapsed time. For example, 10000 total with 7000 left gives 3000.
                timer.onTick?.invoke(timer.millisInFuture - millisLeft)

                // take into account user's onTick taking time to execute
                var delay =
                    lastTickStart - SystemClock.elapsedRealtime() + timer.countDownInterval

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) delay += timer.countDownInterval

                // While paused, the chain of messages stops until something sends a new one.
                if (!timer.paused) sendMessageDelayed(obtainMessage(1), delay)
            }
        }
    }
}
