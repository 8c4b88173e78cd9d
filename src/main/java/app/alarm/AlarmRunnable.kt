package app.alarm

import android.content.Intent
import com.tormebex.pin.view.PinLoginActivity

/**
 * Run on the PIN login screen's thread once a login that was started to resume an intent
 * succeeded (type 1): starts that intent ("extra_intent_action") and closes the screen.
 */
class AlarmRunnable(private val type: Int, private val activity: PinLoginActivity) : Runnable {
    override fun run() {
        @Suppress("DEPRECATION")
        (activity.intent.getParcelableExtra("extra_intent_action") as Intent?)?.let(activity::startActivity)
        activity.finish()
    }
}
