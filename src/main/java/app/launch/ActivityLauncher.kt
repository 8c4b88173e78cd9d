/*
 * Starts a fixed Activity class in a fresh task cleared of earlier activities, and reports any
 * failure to ErrorReporter instead of letting it propagate.
 */
package app.launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import error.ErrorReporter
import kotlin.reflect.KClass

class ActivityLauncher<T : Activity>(
    private val activityClass: KClass<T>,
    private val errorReporter: ErrorReporter,
) : Launcher {

    override fun launch(context: Context) {
        try {
            // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK makes it the
            // only one in that task.
            context.startActivity(
                Intent(context, activityClass.java)
                    .addFlags(launchFlags)
            )
        } catch (throwable: Throwable) {
            errorReporter.reportMessage("Error on launching ${activityClass.simpleName}", throwable)
        }
    }

    /**
     * Initialized at construction, so it is already set whenever launch runs, even though it is
     * declared below.
     */
    private val launchFlags =
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
}
