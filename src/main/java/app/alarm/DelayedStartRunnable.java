/*
 * Tries to start a command's work once. A nonzero g makes it return early; otherwise g becomes 1
 * and command.d.d.g(command.l, null) is called. If that call returns true, a DelayTimer timeout is
 * armed for the command's WorkId; otherwise command.c() runs.
 */
package app.alarm;

import androidx.work.m_2;

import java.util.Objects;

import workmodel.WorkId;

import worktimer.DelayTimer;

public final class DelayedStartRunnable implements Runnable {
    public final androidx.work.impl.background.systemalarm.c_2 command;

    public DelayedStartRunnable(androidx.work.impl.background.systemalarm.c_2 command) {
        this.command = command;
    }

    @Override
    public final void run() {
        androidx.work.impl.background.systemalarm.c_2 command = this.command;
        if (command.g != 0) {
            m_2 logger = m_2.c();
            Objects.toString(command.c);
            logger.getClass();
            return;
        }
        // Because g is set before the start call, any later run of this runnable takes the early
        // return.
        command.g = 1;
        m_2 logger = m_2.c();
        Objects.toString(command.c);
        logger.getClass();
        boolean started = command.d.d.g(command.l, null);
        if (started) {
            DelayTimer processor = command.d.c;
            WorkId id = command.c;
            // Both map updates and the delayed post happen under processor.lock, and cancelTimer
            // is called for the id before the new entries are stored.
            synchronized (processor.lock) {
                m_2 timerLogger = m_2.c();
                Objects.toString(id);
                timerLogger.getClass();
                processor.cancelTimer(id);
                DelayTimer.TimeoutRunnable timeoutRunnable = new DelayTimer.TimeoutRunnable(processor, id);
                processor.timerMap.put(id, timeoutRunnable);
                processor.listeners.put(id, command);
                processor.scheduler.handler.postDelayed(timeoutRunnable, 600000L);
            }
            return;
        }
        command.c();
    }
}
