package com.fentavio.peltedor.util

import android.content.Context
import android.os.Handler
import com.fentavio.peltedor.storylypresenter.storylyheader.PeltedorHeaderView

/**
 * Holds the state that TimerHandler reads under a lock on this instance.
 */
internal class TickTimer(
    val context: Context,
    val millisInFuture: Long,
    val countDownInterval: Long
) {
    // invoked on each tick with the elapsed time in milliseconds
    var onTick: PeltedorHeaderView.TimeUpdatedAction? = null

    // invoked once the timer has finished
    var onFinish: PeltedorHeaderView.TimeCompletedAction? = null

    /**
     * Created on first call to ticker() and tied to the main looper, so callbacks run on the main
     * thread.
     */
    private val handler by lazy { TimerHandler(this, context.mainLooper) }

    var finishTime: Long = 0
    var startTime: Long = 0
    var paused = false
    var cancelled = false


    fun ticker(): Handler { return handler }
}
