/*
 * Implements ExternalEvent by asking the wrapped view to play a haptic effect.
 */
package haptics

import android.view.View

class ViewHapticFeedback(val view: View) : ExternalEvent {

    override fun performHapticFeedback() {
        // 9 is HapticFeedbackConstants.TEXT_HANDLE_MOVE
        view.performHapticFeedback(9)
    }
}
