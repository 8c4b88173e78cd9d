package ui.keyinput

import android.view.KeyEvent

/**
 * Represents a key input event.
 *
 * @param nativeKeyEvent The native object representing the key event.
 */
@JvmInline
value class KeyEventWrapper(
    val nativeKeyEvent: KeyEvent
) {
    /**
     * Keeps the wrapper name in logs instead of printing only the native event.
     */
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
