/*
 * Touch listener that, on each ACTION_DOWN, maps the touch position into parent coordinates
 * through the view's rotation and stores it in the shared point. Returning false leaves the event
 * unconsumed.
 */
package app.peltedor.layer

import android.graphics.Point
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

class RotatedTouchPointListener(private val view: BaseLayerView, private val point: Point) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        event.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                val center =
                    PointF(view.x + view.width / 2, view.y + view.height / 2)
                val rotation = Math.toRadians(view.rotation.toDouble())
                // dx and dy are the touch offset from the center; e.g. at 90 degrees an offset
                // (10, 0) maps to (0, 10) from the center.
                val dx = (view.x + it.x) - center.x
                val dy = (view.y + it.y) - center.y
                // rotate the touch offset around the view center
                val mapped = PointF(
                    (center.x + (dx * cos(rotation) - dy * sin(rotation))).toFloat(),
                    (center.y + (dx * sin(rotation) + dy * cos(rotation))).toFloat()
                )
                point.set(mapped.x.toInt(), mapped.y.toInt())
            }
        }
        return false
    }
}
