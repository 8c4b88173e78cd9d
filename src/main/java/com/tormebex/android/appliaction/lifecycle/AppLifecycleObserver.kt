/*
 * Observes a lifecycle: on ON_STOP it runs the background task, and on ON_START it runs the
 * foreground task with a flag that is true only for the first start it sees.
 */
package com.tormebex.android.appliaction.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import core.app.main.logging.tags.ScoreboardLoggerTag
import core.app.util.lifecycle.tasks.BackgroundTask
import core.app.util.lifecycle.tasks.ForegroundTask

class AppLifecycleObserver(
    val foregroundTask: ForegroundTask,
    val backgroundTask: BackgroundTask
) : LifecycleObserver {
  /**
   * Stays true until the first ON_START has been handled.
   */
  var firstStart: Boolean = true

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onMoveToBackground() {
    val tag = ScoreboardLoggerTag.TAG

    backgroundTask.execute()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onMoveToForeground() {
    val tag = ScoreboardLoggerTag.TAG

    // The flag is read before it is cleared, so only the first call passes true.
    foregroundTask.execute(null, firstStart)
    firstStart = false
  }
}
