package ui.keyinput

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.OnKeyEventElement

/**
 * Adds a listener to receive key events. That is, KeyDown, KeyUp etc ...
 *
 * @param onKeyEvent : A listener that is called when a key event is received.
 * The listener should return true if it has consumed the event, false otherwise.
 */
public fun Modifier.onKeyEvent(
    onKeyEvent: (KeyEventWrapper) -> Boolean
): Modifier {
    // Only the regular key-event listener is registered here; the pre-key listener is not set.
    return this then OnKeyEventElement(onKeyEvent)
}
