/*
 * Compose modifier node that passes preview and regular key events to optional lambdas and returns
 * false whenever a lambda is absent; the preview lambda starts null until assigned.
 */
package app.compose.keys

import androidx.compose.ui.Modifier

class KeyEventListener(
        onKeyEvent: ((KeyInputEvent) -> Boolean)?
) : Modifier.Node(), KeyEventHandler {
    var onPreviewKeyEvent: ((KeyInputEvent) -> Boolean)? = null

    override fun onPreviewKeyEvent(event: KeyInputEvent): Boolean {
        return onPreviewKeyEvent?.invoke(event) ?: false
    }

    var onKeyEvent: ((KeyInputEvent) -> Boolean)? = onKeyEvent

    override fun onKeyEvent(event: KeyInputEvent): Boolean {
        return onKeyEvent?.invoke(event) ?: false
    }
}
