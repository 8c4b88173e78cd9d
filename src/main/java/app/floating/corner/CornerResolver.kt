/*
 * Gives where a floating window of the builder's size sits in each screen corner and which corner
 * a point lies nearest. Corners are numbered 0 top-left, 1 top-right, 2 bottom-left, 3
 * bottom-right. Screen size is read from the owner on every call, so results follow its current
 * width and height.
 */
package app.floating.corner

import android.graphics.Point
import app.floating.PlayerOverlayHost

/**
 * Corner positions of a floating window of the builder's size inside its owner's screen, within
 * the builder's margins.
 */
class CornerResolver(builder: Builder) : corner.CornerResolver {
    /**
     * Construction throws when the builder's owner was never set.
     */
    private val owner: PlayerOverlayHost = builder.owner!!
    private val width = builder.width
    private val height = builder.height
    private val marginTop = builder.marginTop
    private val marginLeft = builder.marginLeft
    private val marginRight = builder.marginRight
    private val marginBottom = builder.marginBottom

    /**
     * For example, screen width 1080, width 300 and marginRight 20 give corner 1 an x of 760.
     */
    override fun getCornerPoint(corner: Int): Point {
        val right = corner == 1 || corner == 3
        val bottom = corner >= 2
        val x = if (right) owner.getScreenWidth() - width - marginRight else marginLeft
        val y = if (bottom) owner.getScreenHeight() - height - marginBottom else marginTop
        return Point(x, y)
    }

    /**
     * Compares the window's centre with the screen's centre; for example, x 500 and width 300 put
     * the centre at 650, right of 540.
     */
    override fun getNearestCorner(x: Int, y: Int): Int {
        val right = x + width / 2 > owner.getScreenWidth() / 2
        val bottom = y + height / 2 > owner.getScreenHeight() / 2
        return (if (bottom) 2 else 0) + (if (right) 1 else 0)
    }

    override fun getNearestCornerPoint(x: Int, y: Int): Point = getCornerPoint(getNearestCorner(x, y))

    class Builder {
        var owner: PlayerOverlayHost? = null
        var width = 0
        var height = 0
        var marginTop = 0
        var marginLeft = 0
        var marginRight = 0
        var marginBottom = 0
    }
}
