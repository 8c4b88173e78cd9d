package taskremoval

import app.task.Task
import lifecycle.EnabledFlag
import observable.ObservableValue

/**
 * Run when the app's task is removed while the radio plays on: the app is no longer in front, so
 * its next opening counts as a cold boot again.
 */
class AppTaskRemovedCallback(
    private val appInFocusFlag: EnabledFlag,
    @Suppress("unused") private val loginStatus: ObservableValue<*>,
) : Task {
    override fun execute() {
        appInFocusFlag.enable()
    }
}
