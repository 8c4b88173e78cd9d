/*
 * Starts the pin setup activity with a fixed in-app route when it is initialized with a context.
 */
package pin

import android.content.Context
import com.tormebex.pin.view.PinSetupActivity
import app.directory.DirectoryContextInitializer
import app.dispatch.ActivityLauncher

class PinSetupLauncher : DirectoryContextInitializer {
    /**
     * One launcher per instance, reused by every initialize call.
     */
    private val launcher = ActivityLauncher(PinSetupActivity::class.java)

    override fun initialize(context: Context) {
        launcher.launch(context, "whNative://pin/setup")
    }
}
