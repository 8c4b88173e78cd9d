/*
 * Forwards each app-backgrounded event to the counter, which stores the current timestamp as the
 * background start.
 */
package lifecycle2

import applifecycle.LogoutListener

class AppBackgroundedListener(appBackgroundedTimeCounter: BackgroundedTimeCounter) : LogoutListener {

    private val counter: TimeCounter = appBackgroundedTimeCounter

    override fun onAppBackgrounded() {
        counter.markBackgrounded()
    }
}
