package ui.keyinput

import android.view.KeyEvent

/**
 * The name of the logical key that's associated with this key event.
 * This property is a common long value that can be used to make decisions on what event was
 * triggered.
 */
public inline val KeyEventWrapper.key: Long
    get() = keyFromCode(nativeKeyEvent.keyCode)

/**
 * The states of a key event. You can understand them as sort or "final" state in which the key event
 * was registered: 2 for key down, 1 for key up, 0 otherwise.
 * */
public inline val KeyEventWrapper.type: Int
    get() = with(nativeKeyEvent) {
        // Maps the Android action to the codes documented above. For example, ACTION_DOWN gives 2
        // and ACTION_UP gives 1.
        when (action) {
            KeyEvent.ACTION_DOWN -> 2
            KeyEvent.ACTION_UP -> 1
            KeyEvent.ACTION_MULTIPLE -> 0
            else -> 0
        }
    }
