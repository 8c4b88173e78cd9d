package drawing

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/**
 * Stroke defines an outline that is drawn around shapes. The properties of this type define the
 * width and appearance of the outline.
 *
 * @param [width] The thickness of the line
 * @param [miter] The limit for miters drawn at sharp angles in lines on stroked shapes
 * @param [cap] The shape used to draw the ends of lines
 * @param [join] The shape used to draw points where lines meet
 */
class Stroke(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: StrokeCap = StrokeCap.Butt,
    val join: StrokeJoin = StrokeJoin.Miter
) : DrawStyle() {

    /**
     * Compares the same four fields that hashCode mixes; a field added to one must be added to the
     * other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false
        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        return true
    }

    /**
     * Multiply-by-31 mix, for example result = 31 * (31 * (31 * w + m) + c) + j before the final
     * term.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        // Slot for the path effect, which is always absent
        result = 31 * result + 0
        return result
    }

    /**
     * There is no path effect field, so it is always printed as null.
     */
    override fun toString(): String =
        "Stroke(width=$width, miter=$miter, cap=$cap, join=$join, pathEffect=null)"
}
