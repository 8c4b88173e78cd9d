/*
 * A modifier node that wraps each native key event and passes it to the pre-key callback or the
 * key callback. When a callback is null, the event is reported as not consumed.
 */
package ui.keyinput

import android.view.KeyEvent
import androidx.compose.ui.Modifier

class OnKeyEventNode(
    var onKeyEventCallback: ((KeyEventWrapper) -> Boolean)?,
    var onPreKeyEventCallback: ((KeyEventWrapper) -> Boolean)?
) : Modifier.Node(), KeyEventNode {

    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return onPreKeyEventCallback?.invoke(KeyEventWrapper(event)) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onKeyEventCallback?.invoke(KeyEventWrapper(event)) ?: false
    }
}
