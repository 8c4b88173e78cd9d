package corner

import android.graphics.Point

/**
 * Places a floating window in the corners of its screen: 0 top left, 1 top right, 2 bottom left,
 * 3 bottom right.
 */
interface CornerResolver {
    fun getCornerPoint(corner: Int): Point

    fun getNearestCorner(x: Int, y: Int): Int

    fun getNearestCornerPoint(x: Int, y: Int): Point
}
