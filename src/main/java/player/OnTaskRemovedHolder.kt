package player

import app.task.Task

/**
 * The task the radio service runs when the app's task is removed; the radio config module sets it.
 */
object OnTaskRemovedHolder {
    lateinit var callback: Task
}
