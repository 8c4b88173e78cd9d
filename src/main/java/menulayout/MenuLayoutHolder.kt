package menulayout

import android.content.Context
import android.view.GestureDetector

/** Holds the gesture detector that the side menu's main list feeds its touches to. */
class MenuLayoutHolder(context: Context, listener: GestureDetector.OnGestureListener) {
    val gestures = Gestures(GestureDetector(context, listener))

    class Gestures(val detector: GestureDetector)
}
